/*
 * Runs a barcode scanning screen. onCreate loads the layout and wraps its scanner view in a
 * CaptureManager that is configured from the launching Intent and any saved state, then starts
 * decoding. Every lifecycle callback, the saved-state callback and the permission result call the
 * superclass first and then pass to the same CaptureManager, so the manager follows the activity's
 * state. When the global view model reports a QR payment type, the header and body text are
 * replaced with a payment title and the remaining monthly limit. Key presses go to the scanner
 * view before default handling.
 */
package com.evterel.camera;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evterel.R;
import com.evterel.core.MyApp;

public class QRCodeActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_view);
        //Methods that must be called when the Activity is started
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // The manager needs the scanner view, so it can only be built after setContentView has
        // inflated the layout.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // With this off, the manager shows no dialog of its own when camera permission is missing.
        capture.setShowMissingCameraPermissionDialog(false);
        capture.decode();
        if(MyApp.Companion.getGlobalVM().getQrCodePaymentType()){
            TextView textView=findViewById(R.id.tvHeader);
            TextView tvText=findViewById(R.id.tvText);
            // "%.2f" rounds to two decimals in the default locale, e.g. 1234.5 prints as
            // "1234.50", or "1234,50" where the locale uses a decimal comma.
            tvText.setText("Kalan aylık ödeme limitiniz "+String.format("%.2f",MyApp.Companion.getGlobalVM().getTransactionLimits().getPaymentLimit())+" TL'dir.");
            textView.setText("Kare Kod İle Ödeme");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and the default handling runs only when the scanner
        // view returns false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on so the manager can act on the camera permission it requested.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
