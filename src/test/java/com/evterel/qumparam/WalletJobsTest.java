/*
 * Drives the wallet reached from the bottom menu across its three areas: points rewards, the TL
 * wallet and the gold and silver savings tab. openWallet() relaunches the activity logged in and
 * waits for a balance; openTL(), openGold() and openWithdraw() build on it by opening a tab or a
 * flow. Each test therefore starts from a fresh activity, while server answers set earlier still
 * apply. top(), screen(), click() and dialog() always read the current top fragment or latest
 * dialog, so references taken before navigation go stale. body() waits for a request and returns
 * its latest body.
 */
package com.evterel.qumparam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.camera.QRCodeActivity;
import com.evterel.core.MainActivity;
import com.evterel.layout.DeliveryMethodSelectionFragment;
import com.evterel.layout.DeliveryTypeSelectionFragment;
import com.evterel.layout.SendToWalletDialog;
import com.evterel.profile.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/** J38-J50: the wallet reached from the centre button of the bottom menu. */
public class WalletJobsTest extends AppTest {

    /**
     * Replaced on every openWallet() call, so tests that reopen the wallet in a loop work on the
     * newest activity.
     */
    MainActivity activity;

    MyEvterelFragment openWallet() {
        // An earlier launch is paused, stopped and destroyed first, so a test can call
        // openWallet() more than once without two activities alive.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        loggedIn();
        activity = launch();
        waitUntil("the tabs", () -> activity.getFragNavController() != null);
        activity.findViewById(R.id.menu_wallet).performClick();
        // The wallet counts as loaded only once the balance text is non-empty, since the fragment
        // appears before its data arrives.
        waitUntil("the wallet", () -> top() instanceof MyEvterelFragment && top().getView() != null
                && ((TextView) screen().findViewById(R.id.tvBalance)).length() > 0);
        return (MyEvterelFragment) top();
    }

    /** Wallet, then its TL tab. */
    View openTL() {
        openWallet();
        click(R.id.clWallet);
        // The TL tab ends in one of three states depending on the wallet answer: a balance, a
        // create-wallet prompt or an e-mail warning. The wait accepts any of them.
        waitUntil("the TL wallet", () -> screen().findViewById(R.id.clWalletBalance).getVisibility() == View.VISIBLE
                || screen().findViewById(R.id.createWallet).getVisibility() == View.VISIBLE
                || screen().findViewById(R.id.verifyMailWarning).getVisibility() == View.VISIBLE);
        return screen();
    }

    /** Wallet, TL tab, then the withdraw form (KYC done) with its saved IBAN. */
    void openWithdraw() {
        openTL();
        click(R.id.btnSendCard);
        // With KYC done, the send button opens an information dialog whose agreement leads to the
        // withdraw form.
        dialog().findViewById(R.id.btnAgree).performClick();
        waitFor(WithdrawMoneyFragment.class);
        // The saved IBAN's checkbox exists only after the bank accounts load.
        waitUntil("the saved IBAN", () -> screen().findViewById(R.id.checkbox) != null);
    }

    /** Wallet, then its gold and silver tab. */
    View openGold() {
        openWallet();
        click(R.id.clGold);
        waitUntil("the savings tab", () -> screen().findViewById(R.id.clGoldTabUI).getVisibility() == View.VISIBLE);
        return screen();
    }

    Fragment top() {
        return top(activity);
    }

    View screen() {
        return top().requireView();
    }

    void click(int id) {
        screen().findViewById(id).performClick();
        // Idles after each click so posted navigation and dialogs are in place before the next
        // lookup.
        idle();
    }

    void type(int id, String text) {
        ((EditText) screen().findViewById(id)).setText(text);
    }

    boolean shows(String text) {
        // Searches the whole window, so texts in snackbars or other views outside the fragment
        // count too.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    static Dialog dialog() {
        // Always the most recently created dialog, which may already be dismissed. Tests compare
        // identity with an earlier dialog to see that a new one appeared.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    void waitFor(Class<?> screen) {
        // The simple class name serves only as the wait's description.
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(top()) && top().getView() != null);
    }

    String body(String verb, String path) {
        // Prefixes the API version. Waiting first makes this usable right after a click that sends
        // the request asynchronously.
        waitUntil(verb + " " + path, () -> !server.requests(verb, "v1.6/" + path).isEmpty());
        List<StandInServer.Request> all = server.requests(verb, "v1.6/" + path);
        // Returns the newest matching request, so after a retry it reads the latest attempt.
        return all.get(all.size() - 1).body;
    }

    static void typePin(View pinview, String pin) {
        // Writes only the first pin.length() cells and leaves later cells as they were, so a
        // shorter PIN reads as short only where cells were empty.
        for (int i = 0; i < pin.length(); i++) {
            ((EditText) ((ViewGroup) pinview).getChildAt(i)).setText(pin.substring(i, i + 1));
        }
    }

    static String read(String file) {
        try {
            // Samples are read as UTF-8 from a path relative to the working directory, and a
            // missing file fails the test.
            return new String(Files.readAllBytes(Paths.get("stubs/standin/data", file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String error(int code) {
        // Builds the error body the app parses. Only the code varies, and the code is what selects
        // the string shown.
        return "{\"error\": {\"code\": " + code + ", \"message\": \"Rejected\"}}";
    }

    static String wallet(String from, String to) {
        // Edits the sample wallet answer as plain text. If the exact text is absent, the sample is
        // returned unchanged.
        return read("GET/v1.6/users/wallet.json").replace(from, to);
    }

    static View row(ViewGroup list, String text) {
        // Returns the first child holding the text as a whole entry. If none matches, the
        // AssertionError lists every text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void j38WalletShowsBalanceAndRewardsByBrandAndMarksOneUsed() {
        openWallet();
        // A positive width proves the balance and unit texts were laid out, not only set.
        assertTrue(shows("1250") && screen().findViewById(R.id.tvBalance).getWidth() > 0 && screen().findViewById(R.id.tvQum).getWidth() > 0);
        ViewGroup list = screen().findViewById(R.id.rwRewardList);
        assertTrue(texts(list).containsAll(List.of("Green Market", "Bean House", activity.getString(R.string.old_coupons))));

        // Brand rows expand on click to reveal their rewards, so the voucher row exists only after
        // this.
        row(list, "Green Market").findViewById(R.id.containerBrandRoot).performClick();
        idle();
        row(list, "Green Market / 20 TL voucher").findViewById(R.id.containerUsed).performClick();
        String mark = body("POST", "users/rewards/mark");
        assertTrue(mark, mark.contains("\"id\":\"r1\"") && mark.contains("\"markType\":1"));
        // A second rewards request shows the list was reloaded after the mark.
        waitUntil("the list again", () -> server.requests("GET", "v1.6/users/rewards").size() == 2);

        click(R.id.ivDetails);
        assertEquals("1000", text(dialog(), R.id.tvBalance));
        // The details dialog shows the convertible 1000 and a notice that starts with the amount
        // 200.
        assertTrue(text(dialog(), R.id.tvDelete).startsWith("200 QUM'unuz"));
    }

    @Test
    public void j39PromotionCodeIsApplied() {
        openWallet();
        click(R.id.ivLoadCode);
        ((EditText) dialog().findViewById(R.id.etPromotionCode)).setText("spring25");
        dialog().findViewById(R.id.btnUse).performClick();
        // The code typed in lower case is sent upper-cased.
        assertEquals("code=SPRING25", body("POST", "users/promotion"));
        waitUntil("the coupon message", () -> shows(activity.getString(R.string.coupon_used)));
    }

    @Test
    public void j40TLWalletShowsBalanceHistoryAndLimits() {
        View tl = openTL();
        // Amounts are shown as decimals parsed from the wallet answer, such as 245.5 and 120.0.
        assertEquals("245.5", ((TextView) tl.findViewById(R.id.tvBalanceWallet)).getText().toString());
        assertEquals("120.0", ((TextView) tl.findViewById(R.id.tvSpendableAmountBalance)).getText().toString());
        assertTrue(texts(tl.findViewById(R.id.rvTransactionHistory)).contains("QumPuan’dan aktarma işlemi başarılı."));
        assertEquals(View.VISIBLE, tl.findViewById(R.id.btnVirtualCard).getVisibility());

        click(R.id.clDetailsWallet);
        // Limits in the details dialog are formatted with two decimals and the lira sign.
        assertEquals("5000.00 ₺", text(dialog(), R.id.tvWithdrawLimit));
        assertEquals("7500.00 ₺", text(dialog(), R.id.tvTopup));
    }

    @Test
    public void j41CreateWalletOpensPinScreen() {
        // A wallet answer without a wallet makes the TL tab offer creation instead of a balance.
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasWallet\": true", "\"hasWallet\": false"));
        openTL();
        click(R.id.btnCreateWallet);
        waitFor(CreateWalletFragment.class);
        type(R.id.view_name_input, "Ada");
        type(R.id.view_surname_input, "Lovelace");
        type(R.id.view_tckn_input, "10000000146");
        // The birth date is picked through the date dialog. updateDate takes a zero-based month,
        // so the month value 4 appears as 05 in the request.
        click(R.id.view_birthdate_input);
        ((DatePickerDialog) dialog()).updateDate(1990, 4, 17);
        ((DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(R.id.checkbox_clearence);
        click(R.id.checkbox_open);
        click(R.id.checkbox_user_agreement);
        // All three agreements must be ticked before continue sends the form.
        click(R.id.btnContinue);

        assertEquals("Name=Ada&Surname=Lovelace&TCIdentity=10000000146&BirthDate=1990-05-17", body("POST", "sipay/wallet/create"));
        // Creating a wallet leads straight to setting its PIN.
        waitFor(CreatePINFragment.class);
    }

    @Test
    public void j42PinIsCreatedForAWalletWithoutOne() {
        // A wallet without a password makes the send button open PIN creation instead of the
        // withdraw path.
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasPassword\": true", "\"hasPassword\": false"));
        openTL();
        click(R.id.btnSendCard);
        waitFor(CreatePINFragment.class);
        typePin(screen().findViewById(R.id.pv_password), "482915");
        click(R.id.btnContinue);
        assertEquals("Password=482915", body("POST", "sipay/wallet/password"));
        waitUntil("the created dialog", () -> dialog().findViewById(R.id.tvYourLimit) != null);
        // The confirmation dialog reports the monthly limit from the wallet answer.
        assertEquals("Aylık işlem limitin: 5000.0 TL", text(dialog(), R.id.tvYourLimit));
        // A second wallet request shows the wallet was reloaded after the PIN was saved.
        waitUntil("the wallet again", () -> server.requests("GET", "v1.6/users/wallet").size() == 2);
    }

    @Test
    public void j43PointsAreSentToTheTLWallet() {
        openWallet();
        click(R.id.btnSendToWallet);
        Dialog send = dialog();
        // The send dialog starts from the convertible 1000, not the 1250 total shown on the
        // wallet.
        assertEquals("1000", text(send, R.id.tvBalance));
        send.findViewById(R.id.clIncreaseAmount).performClick();
        send.findViewById(R.id.btnSend).performClick();
        // One press of the increase control moves the amount to 150 before sending.
        assertEquals("Amount=150", body("POST", "sipay/wallet/send"));
        waitUntil("the success dialog", () -> dialog() != send);
        assertEquals("150 QumPuan'ı TL Hesabına Gönderme Talebin Alındı!", text(dialog(), R.id.tvTitle));
        // Success reloads the rewards, making a second rewards request, and requests the wallet
        // once.
        waitUntil("the refresh", () -> server.requests("GET", "v1.6/users/rewards").size() == 2
                && server.requests("GET", "v1.6/users/wallet").size() == 1);
    }

    @Test
    public void j44PayByQrCode() {
        openTL();
        click(R.id.btnPayQrCode);
        // The scanner is started for a result, so its reply is delivered back to the main activity
        // below instead of by running the scanner.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built separately only to check the remaining monthly payment limit it
        // shows.
        Activity scanner = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        assertEquals("Kalan aylık ödeme limitiniz 2500.00 TL'dir.", ((TextView) scanner.findViewById(R.id.tvText)).getText().toString());
        // The scan result travels in the SCAN_RESULT extra and is posted as JSON to read the code,
        // then again to start the payment.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://pay.example/qr?p=7731"));
        assertEquals("{\"qrCode\":\"https://pay.example/qr?p=7731\"}", body("POST", "sipay/qr/readCode"));
        waitUntil("the payment dialog", () -> dialog().findViewById(R.id.tvPlaceText) != null);
        assertEquals("Bean House Moda", text(dialog(), R.id.tvPlaceText));
        assertEquals("42.5", text(dialog(), R.id.tvAmountText));
        dialog().findViewById(R.id.btnUse).performClick();
        assertEquals("{\"qrCode\":\"https://pay.example/qr?p=7731\"}", body("POST", "sipay/qr/startPayment"));
        waitUntil("the status", () -> shows("Ödeme onaylandı."));
    }

    @Test
    public void j45VirtualCardIsMaskedShownAndCopied() {
        openTL();
        click(R.id.btnVirtualCard);
        waitFor(VirtualCardDetailFragment.class);
        TextView number = screen().findViewById(R.id.tvCardNumber);
        // The number is masked apart from its first group until the eye icon is pressed.
        assertEquals("5289  ****  ****  ****", number.getText().toString());
        click(R.id.ivSeeHide);
        assertEquals("5289  1234  5678  1234", number.getText().toString());
        assertEquals("09/29", ((TextView) screen().findViewById(R.id.tvSktValue)).getText().toString());
        click(R.id.ivCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied number has no spaces, unlike the grouped display.
        assertEquals("5289123456781234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j46TopUpShowsTheReceivingBankAndReference() {
        openTL();
        click(R.id.btnAddMoneyToCard);
        Dialog steps = dialog();
        // The top-up steps dialog has three pages, each advanced by the same button.
        for (int i = 0; i < 3; i++) {
            steps.findViewById(R.id.btnAgreeSteps).performClick();
        }
        waitFor(BankCardFragment.class);
        ViewGroup banks = screen().findViewById(R.id.rvBanks);
        // The bank list holds a single entry in the sample.
        waitUntil("the banks", () -> banks.getChildCount() == 1);
        banks.getChildAt(0).findViewById(R.id.clItem).performClick();
        waitFor(TenantBankInfoFragment.class);
        // The receiving account and reference come from the bank answer, and the remaining deposit
        // limit is formatted with two decimals.
        assertEquals("TR120006200000000012345678", ((TextView) screen().findViewById(R.id.tvIban)).getText().toString());
        assertEquals("4410027", ((TextView) screen().findViewById(R.id.tvRefCode)).getText().toString());
        assertEquals("Kalan aylık para yatırma limitiniz 7500.00 TL'dir.",
                ((TextView) screen().findViewById(R.id.tvMonthlyLimit)).getText().toString());
    }

    @Test
    public void j47WithdrawToASavedIban() {
        openWithdraw();
        // Ticking the saved IBAN fills in the recipient before an amount is entered.
        click(R.id.checkbox);
        type(R.id.amountInput, "100");
        click(R.id.btnContinue);
        waitUntil("the PIN dialog", () -> dialog().findViewById(R.id.pv_password) != null);
        typePin(dialog().findViewById(R.id.pv_password), "482915");
        dialog().findViewById(R.id.btnVerify).performClick();
        // The PIN is checked on the server before the summary screen appears.
        assertEquals("Password=482915", body("POST", "sipay/wallet/password/check"));
        waitFor(TransactionHistoryFragment.class);
        assertEquals("100 ₺", ((TextView) screen().findViewById(R.id.amount)).getText().toString());
        click(R.id.btnContinue);
        // The name is percent-encoded with %20 for the space, and the saved account's id
        // accompanies its IBAN.
        assertEquals("Name=Ada%20Lovelace&Iban=TR330006100519786457841326&Amount=100&BankAccountId=ba1",
                body("POST", "sipay/bank/send"));
        waitFor(MyEvterelFragment.class);
        // Returning to the wallet triggers a second wallet request.
        waitUntil("the wallet again", () -> server.requests("GET", "v1.6/users/wallet").size() == 2);
    }

    @Test
    public void j48SavingsTabOpensAnAccount() {
        // An answer with no savings account makes the tab show the create-account panel.
        server.answer("GET", "v1.6/users/accumulation", "{\"info\": {\"hasAccount\": false, \"hasSipayAccount\": true, \"policies\": {}}}");
        openGold();
        assertEquals(View.VISIBLE, screen().findViewById(R.id.clCreateGoldAccount).getVisibility());
        click(R.id.btnCreateMintedAccount);
        waitFor(CreateMintedFragment.class);
        click(R.id.checkbox_open);
        click(R.id.checkbox_cookie);
        // Replaced before continuing, so the reload after creation finds an account and shows its
        // balances.
        server.answer("GET", "v1.6/users/accumulation", read("GET/v1.6/users/accumulation.json"));
        click(R.id.btnContinue);
        // Called only to wait for the create request; its body is not needed.
        body("GET", "minted/create");
        waitFor(MyEvterelFragment.class);
        // Each balance reads as grams and its lira value: 2.35 g of gold at the 3000 buy price
        // gives 7050.
        waitUntil("the balances", () -> shows("2.35 Gr - 7050.0 ₺"));
        assertTrue(shows("1500.0 Gr - 52500.0 ₺"));
        assertEquals("3000.0", ((TextView) screen().findViewById(R.id.tvGoldBuyPrice)).getText().toString());
    }

    @Test
    public void j49BuyGold() {
        openGold();
        click(R.id.btnBuyGold);
        waitFor(AccumulationBuySellFragment.class);
        // Five presses of 0.01 g each give 0.05 g, which at 3000 per gram costs 150.00 TL.
        for (int i = 0; i < 5; i++) {
            click(R.id.clIncreaseAmount);
        }
        assertEquals("150.00 TL", ((TextView) screen().findViewById(R.id.tvAmountToBuy)).getText().toString());
        click(R.id.btnContinue);
        // The same payload is sent to check the purchase and later to complete it.
        assertEquals("{\"amount\":0.05,\"metalType\":\"gold\",\"paymentMethod\":\"tl\"}", body("POST", "minted/buy/control"));
        waitFor(AccumulationCheckoutFragment.class);
        // The checkout shows the cost with one decimal, unlike the two decimals on the previous
        // screen.
        assertEquals("150.0 ₺", ((TextView) screen().findViewById(R.id.tvTutar)).getText().toString());
        click(R.id.checkbox_distance);
        click(R.id.checkbox_user_agreement);
        click(R.id.btnContinue);
        assertEquals("{\"amount\":0.05,\"metalType\":\"gold\",\"paymentMethod\":\"tl\"}", body("POST", "minted/buy/complete"));
        waitFor(MyEvterelFragment.class);
        assertEquals("Değerli maden alım işlemi başarıyla gerçekleştirilmiştir", text(dialog(), R.id.tvTitle));
        waitUntil("the balances again", () -> server.requests("GET", "v1.6/users/accumulation").size() == 2);
    }

    @Test
    public void j50GoldDeliveryIsRequested() {
        openGold();
        click(R.id.clDelivery);
        // Two confirmation dialogs come before delivery type selection.
        dialog().findViewById(R.id.btnConfirm).performClick();
        dialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(DeliveryTypeSelectionFragment.class);
        waitUntil("the gold balance", () -> shows("Toplam altın miktarı:2.35 gr."));
        click(R.id.btnContinue);
        // The default request is one gram of gold.
        assertEquals("{\"gramAmount\":1.0,\"metalType\":\"gold\"}", body("POST", "minted/delivery/calculate"));
        waitFor(DeliveryMethodSelectionFragment.class);
        click(R.id.btnContinue);
        waitFor(DeliveryCompleteFragment.class);
        type(R.id.cityInput, "İstanbul");
        type(R.id.provinceInput, "Kadıköy");
        type(R.id.neighInput, "Caferağa");
        type(R.id.addressInput, "Moda Street 1");
        // The first completion fails with error 101, so the addresses sent can be checked before
        // the success path.
        server.answer("POST", "v1.6/minted/delivery/complete", 400, error(101));
        // Unticking the same-address box reveals the invoice fields. Their values then go out as a
        // separate billing block with isAddressSame false.
        click(R.id.checkbox_cookie);
        type(R.id.cityInputInvoice, "Ankara");
        type(R.id.provinceInputInvoice, "Çankaya");
        type(R.id.neighInputInvoice, "Kızılay");
        type(R.id.addressInputInvoice, "Office 2");
        click(R.id.btnContinue);
        assertTrue(body("POST", "minted/delivery/complete").endsWith("\"isAddressSame\":false,\"shipping\":{\"city\":\"İstanbul\",\"county\":\"Kadıköy\","
                + "\"district\":\"Caferağa\",\"address\":\"Moda Street 1\"},\"billing\":{\"city\":\"Ankara\",\"county\":\"Çankaya\",\"district\":\"Kızılay\",\"address\":\"Office 2\"}}}"));
        server.answer("POST", "v1.6/minted/delivery/complete", read("POST/v1.6/minted/delivery/complete.json"));
        // Ticking the box again drops the billing block, so the retry sends only the shipping
        // address with isAddressSame true, paid in points.
        click(R.id.checkbox_cookie);
        click(R.id.btnContinue);
        waitUntil("the second request", () -> server.requests("POST", "v1.6/minted/delivery/complete").size() == 2);
        assertEquals("{\"payment\":{\"gramAmount\":1.0,\"metalType\":\"gold\",\"paymentMethod\":\"qum\"},\"address\":{\"isAddressSame\":true,"
                + "\"shipping\":{\"city\":\"İstanbul\",\"county\":\"Kadıköy\",\"district\":\"Caferağa\",\"address\":\"Moda Street 1\"}}}",
                body("POST", "minted/delivery/complete"));
        waitFor(MyEvterelFragment.class);
        assertEquals("Teslimat Talebi Oluşturuldu!", text(dialog(), R.id.tvTitle));
    }

    @Test
    public void loggedOutWalletSendsToTheProfileTab() {
        // Launches without loggedIn(), so the wallet shows its empty panel.
        activity = launch();
        waitUntil("the tabs", () -> activity.getFragNavController() != null);
        activity.findViewById(R.id.menu_wallet).performClick();
        waitFor(MyEvterelFragment.class);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.containerEmptyEvterel).getVisibility());
        click(R.id.loginButton);
        waitFor(ProfileFragment.class);
        // A guest wallet never asks for rewards.
        assertTrue(server.requests("GET", "v1.6/users/rewards").isEmpty());
    }

    @Test
    public void sendToWalletErrorsShowTheirOwnDialogs() {
        openWallet();
        // Codes and titles pair by index. 130 has no string of its own and shows the generic
        // transfer error title.
        int[] codes = {121, 122, 124, 133, 130};
        int[] titles = {R.string._121, R.string._122, R.string._124, R.string._133, R.string.an_error_occurred_during_transfer};
        for (int i = 0; i < codes.length; i++) {
            server.answer("POST", "v1.6/sipay/wallet/send", 400, error(codes[i]));
            click(R.id.btnSendToWallet);
            Dialog send = dialog();
            send.findViewById(R.id.btnSend).performClick();
            waitUntil("error " + codes[i], () -> dialog() != send);
            assertEquals(activity.getString(titles[i]), text(dialog(), R.id.tvTitle));
            // Each error leaves the send dialog open with its button enabled for another try.
            assertTrue(send.isShowing() && send.findViewById(R.id.btnSend).isEnabled());
        }
    }

    @Test
    public void sendToWalletNeedsGrantWalletAndBalance() {
        // Shared part of each rewards answer: a cash-out range of 100 to 1000 in steps of 50.
        String range = "\"isWalletActive\": true, \"cashout_range_info\": {\"cashout_lower_range\": 100, \"cashout_upper_range\": 1000,"
                + " \"cashout_increase_amount\": 50}, \"withdrawable_balance\": 50, ";
        // Each case breaks one condition: no cash-out grant, no wallet, and a balance of 50 below
        // the lower bound of 100.
        String[] cases = {"\"is_cashout_granted\": false, \"hasWallet\": true, \"balance\": 1250",
                "\"is_cashout_granted\": true, \"hasWallet\": false, \"balance\": 1250",
                "\"is_cashout_granted\": true, \"hasWallet\": true, \"balance\": 50"};
        for (int i = 0; i < cases.length; i++) {
            server.answer("GET", "v1.6/users/rewards", "{" + range + cases[i] + "}");
            openWallet();
            // Messages are chosen by case index. The third ends with the lower bound, 100, which
            // the balance of 50 fails to reach.
            String message = new String[]{activity.getString(R.string.not_avaliable_service),
                    "Bu işlemi yapabilmeniz için TL Bakiye hesabı oluşturmalısınız!",
                    activity.getString(R.string.not_enough_balance) + " 100 QUM"}[i];
            click(R.id.btnSendToWallet);
            waitUntil(message, () -> shows(message));
            // In no case may the send dialog open.
            assertTrue(!(dialog() instanceof SendToWalletDialog));
        }
    }

    @Test
    public void promotionError161ShowsItsMessage() {
        // Error 161's message must appear in place of the success message.
        server.answer("POST", "v1.6/users/promotion", 400, error(161));
        openWallet();
        click(R.id.ivLoadCode);
        ((EditText) dialog().findViewById(R.id.etPromotionCode)).setText("USED10");
        dialog().findViewById(R.id.btnUse).performClick();
        waitUntil("the 161 message", () -> shows(activity.getString(R.string._161)));
        assertTrue(!shows(activity.getString(R.string.coupon_used)));
    }

    @Test
    public void createWalletChecksTheFormAndReportsTcknMismatch() {
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasWallet\": true", "\"hasWallet\": false"));
        server.answer("POST", "v1.6/sipay/wallet/create", 400, error(115));
        openTL();
        click(R.id.btnCreateWallet);
        waitFor(CreateWalletFragment.class);
        // A one-letter name fails before any other field is checked.
        type(R.id.view_name_input, "A");
        click(R.id.btnContinue);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.view_name_error).getVisibility());
        type(R.id.view_name_input, "Ada");
        type(R.id.view_surname_input, "Lovelace");
        type(R.id.view_birthdate_input, "1990-05-17");
        // Ten digits fail the identity-number check; eleven pass.
        type(R.id.view_tckn_input, "1000000014");
        click(R.id.btnContinue);
        assertEquals(View.VISIBLE, screen().findViewById(R.id.view_tckn_error).getVisibility());
        type(R.id.view_tckn_input, "10000000146");
        click(R.id.btnContinue);
        settle();
        // Valid fields are still not sent while the agreements are unticked.
        assertTrue(server.requests("POST", "v1.6/sipay/wallet/create").isEmpty());

        click(R.id.checkbox_clearence);
        click(R.id.checkbox_open);
        click(R.id.checkbox_user_agreement);
        click(R.id.btnContinue);
        waitUntil("the mismatch dialog", () -> dialog().findViewById(R.id.tvTitle) != null
                && "Bir Hata Oluştu!".equals(text(dialog(), R.id.tvTitle)));
        // Error 115 shows a dialog whose info begins with the number entered, and the form stays
        // open.
        assertTrue(text(dialog(), R.id.tvInfo).startsWith("10000000146"));
        assertTrue(top() instanceof CreateWalletFragment);
    }

    @Test
    public void pinRulesAreReported() {
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasPassword\": true", "\"hasPassword\": false"));
        openTL();
        click(R.id.btnSendCard);
        waitFor(CreatePINFragment.class);
        View pin = screen().findViewById(R.id.pv_password);
        // Five digits fail on the client and nothing is sent.
        typePin(pin, "48291");
        click(R.id.btnContinue);
        settle();
        assertTrue(server.requests("POST", "v1.6/sipay/wallet/password").isEmpty());
        String[] messages = {"Şifreniz 6 haneli olmalı", "Şifreniz sayılardan oluşmalı",
                "Şifreniz tekrar eden sayılardan oluşuyor", "Şifreniz ardışık sayılardan oluşuyor"};
        // Each code from 134 to 137 maps to messages[code - 134], so 136 shows the third message.
        // The PIN typed stays the same because the server answer decides the error.
        for (int code = 134; code <= 137; code++) {
            server.answer("POST", "v1.6/sipay/wallet/password", 400, error(code));
            typePin(pin, "123456");
            click(R.id.btnContinue);
            String message = messages[code - 134];
            waitUntil(message, () -> shows(message));
        }
        // No rule error leaves the PIN screen.
        assertTrue(top() instanceof CreatePINFragment);
    }

    @Test
    public void kycIsCheckedBeforeWithdrawing() {
        // A wallet without KYC makes the send button query the KYC endpoint first.
        server.answer("GET", "v1.6/users/wallet", wallet("\"kyc\": true", "\"kyc\": false"));
        openTL();
        click(R.id.btnSendCard);
        waitUntil("the warning", () -> !server.requests("GET", "v1.6/sipay/wallet/kyc").isEmpty()
                && dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btnAgree) != null);
        dialog().findViewById(R.id.btnAgree).performClick();
        waitFor(WithdrawMoneyFragment.class);

        // A KYC error 142 leads instead to an upgrade dialog. Its agreement opens the three-step
        // top-up flow and then the bank list.
        server.answer("GET", "v1.6/sipay/wallet/kyc", 400, error(142));
        openTL();
        click(R.id.btnSendCard);
        // Request records persist across the relaunch, so the second KYC call brings the count to
        // two.
        waitUntil("the upgrade dialog", () -> server.requests("GET", "v1.6/sipay/wallet/kyc").size() == 2
                && dialog().findViewById(R.id.onlyYou) != null && text(dialog(), R.id.onlyYou).startsWith("Para çekme işlemi"));
        dialog().findViewById(R.id.btnAgree).performClick();
        Dialog steps = dialog();
        for (int i = 0; i < 3; i++) {
            steps.findViewById(R.id.btnAgreeSteps).performClick();
        }
        waitFor(BankCardFragment.class);
    }

    @Test
    public void savedIbanIsRenamedThenDeleted() {
        openWithdraw();
        click(R.id.tvEdit);
        waitUntil("the IBAN dialog", () -> dialog().findViewById(R.id.etName) != null);
        ((EditText) dialog().findViewById(R.id.etName)).setText("Ada Salary");
        dialog().findViewById(R.id.btnUpdate).performClick();
        // The new name is percent-encoded and sent with the account id.
        assertEquals("Name=Ada%20Salary&Id=ba1", body("POST", "sipay/bank/update"));
        waitUntil("the new name", () -> texts(screen()).contains("Ada Salary"));

        click(R.id.tvEdit);
        waitUntil("the IBAN dialog", () -> dialog().findViewById(R.id.btnDelete) != null && dialog().isShowing());
        dialog().findViewById(R.id.btnDelete).performClick();
        assertEquals("Id=ba1", body("POST", "sipay/bank/delete"));
        // Deleting the only saved IBAN hides its panel.
        waitUntil("no saved IBAN", () -> screen().findViewById(R.id.clIban).getVisibility() == View.GONE);
    }

    @Test
    public void wrongPinIsReportedAndAForgottenPinIsRecovered() {
        // Every PIN check fails with error 138.
        server.answer("POST", "v1.6/sipay/wallet/password/check", 400, error(138));
        openWithdraw();
        click(R.id.checkbox);
        type(R.id.amountInput, "100");
        click(R.id.btnContinue);
        waitUntil("the PIN dialog", () -> dialog().findViewById(R.id.btnPinForgot) != null);
        Dialog pin = dialog();
        typePin(pin.findViewById(R.id.pv_password), "000000");
        pin.findViewById(R.id.btnVerify).performClick();
        waitUntil("the PIN error", () -> server.requests("POST", "v1.6/sipay/wallet/password/check").size() == 1);
        settle();
        // A wrong PIN keeps the PIN dialog over the withdraw form.
        assertTrue(top() instanceof WithdrawMoneyFragment && pin.isShowing());

        pin.findViewById(R.id.btnPinForgot).performClick();
        // The forgotten-PIN code is requested with type=password, unlike the e-mail verification
        // request.
        assertEquals("msisdn=5321234567&email=ada%40mail.example&type=password", body("POST", "auth/getOTP"));
        waitUntil("the recovery dialog", () -> dialog() != pin && dialog().findViewById(R.id.btnVerify) != null);
        typePin(dialog().findViewById(R.id.pv_password), "731904");
        dialog().findViewById(R.id.btnVerify).performClick();
        // The OTP id from getOTP is sent back with the typed code, after which a new PIN is
        // created.
        assertEquals("OtpId=otp-51&Password=731904", body("POST", "sipay/wallet/password/verify"));
        waitFor(CreatePINFragment.class);
    }

    @Test
    public void qrPaymentCreatesAVirtualCardFirst() {
        // Without a virtual card, the card button is hidden and QR payment first creates one.
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasVirtualCard\": true", "\"hasVirtualCard\": false"));
        openTL();
        assertEquals(View.GONE, screen().findViewById(R.id.btnVirtualCard).getVisibility());
        click(R.id.btnPayQrCode);
        waitUntil("the new card", () -> shows("Sanal Kartınız başarıyla oluşturuldu."));
        // Exactly one card-creation request precedes starting the scanner.
        assertEquals(1, server.requests("GET", "v1.6/sipay/card/createVirtualCard").size());
        assertEquals(QRCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void walletAsksToVerifyTheEmailFirst() {
        server.answer("GET", "v1.6/users/wallet", wallet("\"hasVerifiedEmail\": true", "\"hasVerifiedEmail\": false"));
        View tl = openTL();
        // An unverified e-mail replaces the balance with the warning.
        assertEquals(View.VISIBLE, tl.findViewById(R.id.verifyMailWarning).getVisibility());
        assertEquals(View.GONE, tl.findViewById(R.id.clWalletBalance).getVisibility());
        click(R.id.verifyNow);
        Dialog verify = dialog();
        verify.findViewById(R.id.button_send_code).performClick();
        assertEquals("msisdn=%2B905321234567&email=ada%40mail.example", body("POST", "auth/getOTP"));
        waitUntil("step 2", () -> verify.findViewById(R.id.layout_step_2).getVisibility() == View.VISIBLE);
        typePin(verify.findViewById(R.id.pv_password), "552211");
        verify.findViewById(R.id.btn_verify_email).performClick();
        assertEquals("OtpId=otp-51&Password=552211", body("POST", "users/verifyEmail"));
        // Verification reloads the wallet and closes the dialog.
        waitUntil("the wallet again", () -> server.requests("GET", "v1.6/users/wallet").size() == 2 && !verify.isShowing());
    }

    @Test
    public void buySellAmountMustBeWithinLimits() {
        openGold();
        click(R.id.btnBuySilver);
        waitFor(AccumulationBuySellFragment.class);
        // Continue with an empty field shows the empty-field message.
        click(R.id.btnContinue);
        waitUntil("empty", () -> shows("Gram alanı boş bırakılamaz !"));
        // 8 grams of silver exceeds what can be traded, and 0 is under the one-gram minimum.
        type(R.id.amountInput, "8");
        click(R.id.btnContinue);
        waitUntil("too much", () -> shows("Girdiğiniz değer, işlem yapılabilecek miktardan fazla !"));
        type(R.id.amountInput, "0");
        click(R.id.btnContinue);
        waitUntil("too little", () -> shows("İşlem yapacağınız Gümüş miktarı en az 1 gram olmalıdır !"));
        // None of the rejected amounts reaches the server.
        assertTrue(server.requests("POST", "v1.6/minted/buy/control").isEmpty());
    }

    @Test
    public void checkoutQuoteExpiresAfterTwoMinutes() {
        openGold();
        click(R.id.btnBuyGold);
        waitFor(AccumulationBuySellFragment.class);
        type(R.id.amountInput, "0.05");
        click(R.id.btnContinue);
        waitFor(AccumulationCheckoutFragment.class);
        // The quote is still on screen after 100 seconds but gone after 121, so it expires between
        // those times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(top() instanceof AccumulationCheckoutFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitFor(AccumulationBuySellFragment.class);
        assertTrue(shows("İşlem için ayrılan süre doldu, lütfen tekrar deneyiniz !"));
        // An expired quote never completes the purchase.
        assertTrue(server.requests("POST", "v1.6/minted/buy/complete").isEmpty());
    }

    @Test
    public void goldBuyMaxStaysWithinTheTlBalance() {
        // 256.5 TL buys 0.0855 gram of gold at 3000 TL
        server.answer("GET", "v1.6/users/accumulation", read("GET/v1.6/users/accumulation.json").replace("245.5", "256.5"));
        openGold();
        click(R.id.btnBuyGold);
        waitFor(AccumulationBuySellFragment.class);
        // A bare decimal point counts as zero, so one increase gives 0.01.
        type(R.id.amountInput, ".");
        click(R.id.clIncreaseAmount);
        assertEquals("0.01", ((TextView) screen().findViewById(R.id.amountInput)).getText().toString());
        // The max control cuts the affordable amount down to two decimals, so 0.08 is sent.
        // Rounding to 0.09 would cost 270 TL, more than the 256.5 balance.
        click(R.id.tvMax);
        click(R.id.btnContinue);
        assertEquals("{\"amount\":0.08,\"metalType\":\"gold\",\"paymentMethod\":\"tl\"}", body("POST", "minted/buy/control"));
    }

    @Test
    public void deliveryNeedsOneGramOfGoldOrAThousandOfSilver() {
        openGold();
        click(R.id.clDelivery);
        dialog().findViewById(R.id.btnConfirm).performClick();
        dialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(DeliveryTypeSelectionFragment.class);
        waitUntil("the gold balance", () -> shows("Toplam altın miktarı:2.35 gr."));
        // One decrease from the starting amount takes gold below the 1.0 g minimum.
        click(R.id.clDecreaseAmount);
        click(R.id.btnContinue);
        assertTrue(shows("Minimum teslimat miktarı 1.0 gr."));
        type(R.id.amountInput, "1.5");
        click(R.id.clIncreaseAmount);
        // Increase lands on the next whole gram, so 1.5 becomes 2 rather than 2.5.
        assertEquals("2", ((TextView) screen().findViewById(R.id.amountInput)).getText().toString());

        click(R.id.clAccumulationType);
        waitUntil("the metal choice", () -> dialog() != null && dialog().findViewById(R.id.clSilver) != null && dialog().isShowing());
        // Switching to silver shows its 1500 g balance, and silver has its own 1000 g minimum.
        dialog().findViewById(R.id.clSilver).performClick();
        idle();
        assertTrue(shows("Toplam gümüş miktarı:1500.0 gr."));
        click(R.id.clDecreaseAmount);
        click(R.id.btnContinue);
        assertTrue(shows("Minimum teslimat miktarı 1000.0 gr."));
        settle();
        // Neither rejected amount sends a calculate request.
        assertTrue(server.requests("POST", "v1.6/minted/delivery/calculate").isEmpty());

        click(R.id.clIncreaseAmount);
        click(R.id.btnContinue);
        // One increase returns silver to 1000 grams, the amount sent.
        assertEquals("{\"gramAmount\":1000.0,\"metalType\":\"silver\"}", body("POST", "minted/delivery/calculate"));
    }
}
