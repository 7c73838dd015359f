/*
 * Tests every way the receipt campaign accepts a receipt: camera, gallery, QR scan and PDF, plus a
 * receipt notification. cameraSheet finds the campaign card by its title, opens its detail and
 * taps the camera button; pick then taps one row of the newest dialog. Answers the system would
 * normally give are fed in through Robolectric's receiveResult with hand-built intents. Upload and
 * scan bodies are read back from the shared server's recorded requests, and server.answer replaces
 * a reply before launch to test failures.
 */
package com.evterel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.campaign.CampaignDetailFragment;
import com.evterel.core.MainActivity;
import com.evterel.model.NotificationItem;
import com.evterel.notification.ReceiptDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

/**
 * Receipts and camera (J24-J28), from the camera button of the receipt campaign. No camera here: CameraView
 * reports none, so photos are not taken; the gallery path runs the same merge and upload.
 */
public class ReceiptJobsTest extends AppTest {

    private static List<String> screen(MainActivity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Opens the receipt campaign's detail and taps its camera button; returns what the sheet offers. */
    private static List<String> cameraSheet(MainActivity a) {
        // Every test that opens the sheet depends on this exact title being present in the
        // campaign list.
        String text = "50 QUM for every receipt";
        waitUntil("the campaign list", () -> top(a) != null && find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        // The matched view is a text inside the card; walking up to the rootContainer ancestor
        // reaches the view that takes the click. If no ancestor has that id, the walk runs off the
        // top of the hierarchy and fails.
        while (v.getId() != R.id.rootContainer) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The camera button must be visible, not merely present, before reopenSheet taps it.
        waitUntil("the campaign detail", () -> top(a) instanceof CampaignDetailFragment
                && top(a).getView().findViewById(R.id.menu_camera).getVisibility() == View.VISIBLE);
        return reopenSheet(a);
    }

    /**
     * Taps the detail's camera button and reads the texts of the newest dialog; the tests also
     * call it to bring the sheet back between choices.
     */
    private static List<String> reopenSheet(MainActivity a) {
        top(a).getView().findViewById(R.id.menu_camera).performClick();
        idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Always acts on the most recent dialog, so it must follow cameraSheet or reopenSheet; the
     * idle call lets work posted by the click run.
     */
    private static void pick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The picker's answer: gallery images as content Uris that the content resolver serves. */
    private static Intent galleryPick(MainActivity a, String... images) throws Exception {
        // The clip stays null until the first image creates it with the image/png type; each later
        // image is added as another item. With no images the intent carries null clip data. For
        // example, campaign.png and story.png give a clip of two items.
        ClipData clip = null;
        for (String image : images) {
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/" + image);
            // The shadow resolver serves each Uri with the bytes of the same-named file in the
            // local img data directory, so a missing file fails here before any result is
            // delivered.
            shadowOf(a.getContentResolver()).registerInputStream(uri,
                    new ByteArrayInputStream(Files.readAllBytes(new File("stubs/standin/data/GET/img/" + image).toPath())));
            if (clip == null) clip = new ClipData("receipt", new String[] {"image/png"}, new ClipData.Item(uri));
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    @Test
    public void j24CameraButtonOffersFourWaysToSendAReceipt() {
        MainActivity a = launch();
        List<String> sheet = cameraSheet(a);
        assertTrue(sheet.toString(), sheet.containsAll(List.of(a.getString(R.string.camera), a.getString(R.string.gallery),
                a.getString(R.string.qrcode), a.getString(R.string.pdf))));
    }

    @Test
    public void j25TutorialAndCameraPermissionLeadToTheCamera() {
        // The user is logged in first; galleryPdfAndQrNeedLogin runs without login and expects the
        // choices to be refused.
        loggedIn();
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clCamera);
        waitUntil("the tutorial", () -> top(a) instanceof CameraTutorialFragment);
        View ok = top(a).getView().findViewById(R.id.okButton);
        // The tutorial takes three taps on the same OK button: after two taps it shows the
        // take-photo text, and the third tap asks for the camera permission.
        ok.performClick();
        ok.performClick();
        assertTrue(screen(a).contains(a.getString(R.string.takeReceiptPhoto)));
        ok.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // A denied answer must bring up the explanation snackbar. The permission is then granted
        // in the shadow as well as in the result, and the second answer reuses the last request
        // code.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        waitUntil("the permission snackbar", () -> screen(a).contains("Evterel needs the camera to take photos of your receipts."));
        shadowOf(a).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        waitUntil("the camera", () -> top(a) instanceof CameraFragment);
        // The camera fragment keeps the id of the campaign it was opened from, c1 for the receipt
        // card; the gallery upload sends the same id.
        assertEquals("c1", ((CameraFragment) top(a)).getCampaignId());
        assertEquals(View.VISIBLE, top(a).getView().findViewById(R.id.buttonTakePicture).getVisibility());
    }

    @Test
    public void j26GalleryImagesAreMergedAndUploaded() throws Exception {
        loggedIn();
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clGallery);
        // The gallery choice starts an ACTION_PICK for a result, and that same intent is then
        // answered with two images.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, galleryPick(a, "campaign.png", "story.png"));
        waitUntil("the merged preview", () -> top(a) instanceof CameraFragment);
        TextView send = top(a).getView().findViewById(R.id.buttonSendPicture);
        assertEquals(a.getString(R.string.use_photo), send.getText().toString());
        // The first tap accepts the merged preview and relabels the button to send; the second tap
        // starts the upload.
        send.performClick();
        assertEquals(a.getString(R.string.send), send.getText().toString());
        send.performClick();
        waitUntil("the upload", () -> screen(a).contains(a.getString(R.string.upload_receipt_success)));
        String body = server.requests("POST", "/v1.6/receipts/upload").get(0).body;
        // The multipart body must carry pieceCount 2 for the two picked images, one image part
        // with a .jpg filename, gallery as imageSource and c1 as relatedCampaignId. The (?s) flag
        // lets .* cross the CRLF breaks between parts.
        assertTrue(body.matches("(?s).*name=\"pieceCount\".*\\r\\n2\\r\\n.*name=\"image\"; filename=\"\\w+\\.jpg\".*"
                + "name=\"imageSource\".*\\r\\ngallery\\r\\n.*name=\"relatedCampaignId\".*\\r\\nc1\\r\\n.*"));
        // After a successful upload, the newest dialog is the one showing the how_the_app text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(a.getString(R.string.how_the_app)));
    }

    @Test
    public void j27ScannedReceiptQrCodeIsSent() {
        loggedIn();
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clQR);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        // The QR choice starts the app's own QRCodeActivity. Its answer is a SCAN_RESULT URL, and
        // only the guid query value is posted, wrapped in a JSON object.
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.example.com/receipt?guid=9f2c41"));
        waitUntil("the QR result", () -> screen(a).contains(a.getString(R.string.upload_qrcode_success)));
        assertEquals("{\"guid\":\"9f2c41\"}", server.requests("POST", "/v1.6/campaigns/qrcode").get(0).body);
    }

    @Test
    public void j28ReceiptNotificationShowsTheReceipt() {
        loggedIn();
        MainActivity a = launch();
        waitUntil("the tabs", () -> top(a) != null);
        NotificationItem receipt = new NotificationItem("Your receipt was approved", "receipt", 1765000000L, "Receipt",
                "n1", "rc1", null, null, "receipt", "positive", null, null);
        // Delivers the notification to the running activity as a new intent, under the extra key
        // mParcelableNotification.
        controller.newIntent(new Intent(a, MainActivity.class).putExtra("mParcelableNotification", receipt));
        // The wait checks both the fragment and the receipt number, because the number appears
        // only once the receipt's data has arrived.
        waitUntil("the receipt", () -> top(a) instanceof ReceiptDetailFragment && screen(a).contains("F-000117"));
        assertTrue(screen(a).contains("02.12.2024"));
    }

    @Test
    public void galleryPdfAndQrNeedLogin() {
        MainActivity a = launch();
        cameraSheet(a);
        // Empties the queue of started-for-result intents, so the assertNull in the loop below
        // reflects only what each choice starts.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // the notification permission asked at launch
        }
        // Without login, each of the three choices shows login_needed and starts nothing;
        // reopenSheet brings the sheet back for the next choice.
        for (int choice : new int[] {R.id.clGallery, R.id.clPdf, R.id.clQR}) {
            pick(choice);
            assertTrue(screen(a).contains(a.getString(R.string.login_needed)));
            assertNull(shadowOf(a).getNextStartedActivityForResult());
            reopenSheet(a);
        }
    }

    @Test
    public void atMostFiveGalleryImagesAreTaken() throws Exception {
        loggedIn();
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clGallery);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                galleryPick(a, "campaign.png", "story.png", "logo.png", "survey.png", "video.png", "advertorial.png"));
        idle();
        assertTrue(screen(a).contains(a.getString(R.string.too_many_images)));
        assertTrue(top(a) instanceof CampaignDetailFragment);
    }

    /** Robolectric has no PDF engine: this stands in for a PDF of eleven pages. */
    @Implements(PdfRenderer.class)
    public static class ElevenPages {
        /**
         * Replaces the renderer's constructor with one that ignores the descriptor, so the file is
         * never parsed.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }

        @Implementation
        protected int getPageCount() {
            return 11;
        }
    }

    /** The documents provider that hands over the picked PDF. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @Config(shadows = ElevenPages.class)
    public void aPdfOfMoreThanTenPagesIsRefused() throws Exception {
        loggedIn();
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clPdf);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", request.getType());
        // The file only has to exist, because the ElevenPages shadow never reads it. The provider
        // registered under com.example.documents serves this file for the Uri placed in the
        // result.
        Files.writeString(new File(a.getCacheDir(), "receipt.pdf").toPath(), "%PDF-1.4\n%%EOF\n");
        Robolectric.setupContentProvider(Documents.class, "com.example.documents");
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/receipt.pdf")));
        idle();
        assertTrue(screen(a).contains(a.getString(R.string.too_many_pages)));
        assertTrue(top(a) instanceof CampaignDetailFragment);
    }

    @Test
    public void aFailedUploadKeepsThePictureForAnotherTry() throws Exception {
        loggedIn();
        // The upload is answered with status 500. The wait below ends once the request has been
        // recorded and the send button is enabled again, and the preview must still be showing at
        // that point.
        server.answer("POST", "/v1.6/receipts/upload", 500, "{\"error\":{\"code\":500,\"message\":\"Upload failed\"}}");
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clGallery);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                galleryPick(a, "campaign.png"));
        waitUntil("the preview", () -> top(a) instanceof CameraFragment);
        TextView send = top(a).getView().findViewById(R.id.buttonSendPicture);
        send.performClick();
        waitUntil("the refusal", () -> !server.requests("POST", "/v1.6/receipts/upload").isEmpty() && send.isEnabled());
        assertTrue(top(a) instanceof CameraFragment);
        assertFalse(screen(a).contains(a.getString(R.string.upload_receipt_success)));
    }

    @Test
    public void aQrCodeWithoutGuidOrRefusedShowsAnError() {
        loggedIn();
        // The message in this 400 answer is expected to appear on screen word for word.
        server.answer("POST", "/v1.6/campaigns/qrcode", 400, "{\"error\":{\"code\":400,\"message\":\"This receipt was sent before\"}}");
        MainActivity a = launch();
        cameraSheet(a);
        pick(R.id.clQR);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        // A scan URL without a guid is refused before any request is sent: qr_code_error appears
        // and nothing is posted.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://www.example.com/receipt"));
        idle();
        assertTrue(screen(a).contains(a.getString(R.string.qr_code_error)));
        assertTrue(server.requests("POST", "/v1.6/campaigns/qrcode").isEmpty());
        // The same scan intent is answered again, this time with guid=77. That answer reaches the
        // server, and the server's refusal message is then shown.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://www.example.com/receipt?guid=77"));
        waitUntil("the refusal", () -> screen(a).contains("This receipt was sent before"));
    }
}
