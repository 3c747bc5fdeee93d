/*
 * Drives the billing flow end to end under Robolectric against the test backend: a logged-in,
 * synced session opens BillingActivity, products are picked in AddBillItemActivity, the customer
 * is confirmed, the payment sheet is filled, and the stored bill is read back with
 * post("view_bill") to compare with the screen's totals. The helpers are chained in the order
 * open, addItems, confirm, payCash, because each one acts on the screen or dialog the previous one
 * left showing. Main-looper tasks run only when idle() or waitFor drains them, so each click that
 * posts work is followed by one of the two.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.Database.DBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest extends BackendTestCase {

    /**
     * Runs every task queued on the paused main looper, so posted UI updates and dialogs exist
     * before the next lookup or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(BillingActivity billing, int id) {
        return ((TextView) billing.findViewById(id)).getText().toString();
    }

    /** Opens billing and waits for the next bill number. */
    private static BillingActivity open(Intent intent) {
        // setup() runs create, start and resume, but the bill number is filled in later, so
        // returning before it shows would let later steps act on a screen that is still loading.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        waitFor(() -> !text(billing, R.id.txtBillNo).isEmpty());
        return billing;
    }

    /** Picks in AddBillItemActivity: each search text, the found row's unit (spinner position) and quantity. */
    private static void addItems(BillingActivity billing, Object... searchUnitQty) {
        // The add button starts the picker for a result; the intent is taken from the shadow so
        // the same picker can be built here with it.
        billing.findViewById(R.id.imgAddProduct).performClick();
        Intent add = shadowOf(billing).getNextStartedActivityForResult().intent;
        AddBillItemActivity picker = Robolectric.buildActivity(AddBillItemActivity.class, add).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyProducts);
        // The varargs come in triples of search text, spinner position and plus presses; a length
        // that is not a multiple of three fails with an index error, and wrong types fail their
        // casts.
        for (int i = 0; i < searchUnitQty.length; i += 3) {
            ((EditText) picker.findViewById(R.id.edtSearchProduct)).setText((String) searchUnitQty[i]);
            idle();
            ((Spinner) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spUnit)).setSelection((int) searchUnitQty[i + 1]);
            idle();
            for (int q = 0; q < (int) searchUnitQty[i + 2]; q++) {
                // The quantity is set by pressing plus that many times, with the looper drained
                // after each press so the row updates before the next one.
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyQtyPlus).performClick();
                idle();
            }
        }
        picker.findViewById(R.id.btnProceed).performClick();
        // Proceed stores the picks locally (the last test reads them back through
        // DBase.getBillItems), and the result with code 245 and no data is handed to billing by
        // hand because the picker was built here rather than launched by billing.
        shadowOf(billing).receiveResult(add, 245, null);
        idle();
    }

    /** Confirms for the customer and opens the payment sheet. */
    private static Dialog confirm(BillingActivity billing, String customer) {
        ((AutoCompleteTextView) billing.findViewById(R.id.autoCustomer)).setText(customer);
        billing.findViewById(R.id.btnConfirm).performClick();
        idle();
        // Returns whatever dialog opened last; when confirmation is refused this can be an older
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    /** Pays all in cash and waits for the print prompt. */
    private static Dialog payCash(BillingActivity billing, Dialog payment) {
        ((CheckBox) payment.findViewById(R.id.checkCash)).setChecked(true);
        payment.findViewById(R.id.btnSave).performClick();
        // The success snackbar marks the end of the save, and only after it is the print prompt
        // the newest dialog.
        waitFor(() -> "Successfully created".equals(snackbarText(billing)));
        return ShadowDialog.getLatestDialog();
    }

    /** The stored bill's lines as product/unit/qty/rate/total. */
    private static List<String> lines(JSONObject bill) throws Exception {
        List<String> lines = new ArrayList<>();
        JSONArray items = bill.getJSONArray("order_items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Doubles go through Double.toString, so a rate of 12.5 reads "12.5" and a total of 25
            // reads "25.0", which is why the expected strings mix both forms.
            lines.add(item.getInt("product_id") + "/" + item.getInt("pro_unit_id") + "/" + item.getInt("qty")
                    + "/" + item.getDouble("rate") + "/" + item.getDouble("total"));
        }
        return lines;
    }

    @Test
    public void billMadeFromHomeReachesTheBackendAndTheSummaryAndOffersToPrint() throws Exception {
        Intent login = logIn("anna", "anna123");
        ProductsActivityTest.sync(login);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, login).setup();
        home.get().findViewById(R.id.cardBilling).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
        BillingActivity billing = open(intent);
        // With no earlier bills on the backend, the first number offered is 1.
        assertEquals("1", text(billing, R.id.txtBillNo));

        addItems(billing, "oil", 0, 2, "dates", 0, 3);
        ((EditText) billing.findViewById(R.id.edtDiscount)).setText("2");
        // Oil 2 × 12.5 = 25 plus dates 3 × 9 = 27 gives 52 before the discount; VAT 3.75 is 15% of
        // the oil's 25 alone, and net is 52 + 3.75 − 2 = 53.75.
        assertEquals("52", text(billing, R.id.txtTotalPrice));
        assertEquals("3.75", text(billing, R.id.txtTotalVat));
        assertEquals("53.75", text(billing, R.id.txtNetTotal));
        Dialog prompt = payCash(billing, confirm(billing, "Cafe Noor"));
        // The bill kept the number shown, so the new-number row stays hidden; the third test shows
        // it when the server assigned a different number.
        assertEquals(View.GONE, prompt.findViewById(R.id.lyNewBillNo).getVisibility());
        assertTrue(prompt.findViewById(R.id.imgShareBill).isShown());

        JSONObject bill = post("view_bill", "order_id", "1");
        assertEquals(201, bill.getInt("customer"));
        // All-cash payment puts the whole 53.75 net into cash and leaves bank and credit at zero.
        assertEquals("52.0/3.75/2.0/53.75/53.75/0.0/0.0", bill.getDouble("total_amount") + "/" + bill.getDouble("vat_amount")
                + "/" + bill.getDouble("total_disc") + "/" + bill.getDouble("net_total") + "/" + bill.getDouble("cash")
                + "/" + bill.getDouble("bank") + "/" + bill.getDouble("credit"));
        assertEquals(List.of("102/3/2/12.5/25.0", "104/6/3/9.0/27.0"), lines(bill));
        DBase db = new DBase(context);
        // Once saved, the local bill items are emptied while the local summary holds the net.
        assertEquals(0, db.getBillItems().size());
        assertEquals(53.75, db.getTotalBillSummary(), 0);
        // Home shows the new figures only after a pause and resume, as HomeActivityTest also
        // checks.
        home.pause().resume();
        assertEquals("Today : 53.75", ((TextView) home.get().findViewById(R.id.txtTodayBillAmount)).getText().toString());
        assertEquals("Total : 53.75", ((TextView) home.get().findViewById(R.id.txtTotalBillAmount)).getText().toString());
    }

    @Test
    public void unitPickedAfterASearchNewPriceAndDeletedLineAreWhatTheBillSends() throws Exception {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        BillingActivity billing = open(null);
        // rice (15% VAT), then tea found by a search in its second unit (Box 72), then dates (no VAT)
        addItems(billing, "rice", 0, 1, "tea", 1, 2, "dates", 0, 1);
        // The rice price follows from the total: 157 − 144 (tea 2 × 72) − 9 (dates) leaves 4 for
        // one rice.
        assertEquals("157", text(billing, R.id.txtTotalPrice));

        RecyclerView rows = billing.findViewById(R.id.recyProducts);
        // Deleting row 0 removes rice after the Yes in the confirm dialog, so dates move to
        // position 1, where the long click opens its price dialog showing 9.0.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        idle();
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("9.0", ((TextView) edit.findViewById(R.id.txtOldPrice)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtNewPrice)).setText("10");
        edit.findViewById(R.id.btnYes).performClick();
        // 144 + 10 = 154 after the new price, and VAT 21.6 is 15% of tea's 144 alone, so the dates
        // price change adds no VAT.
        assertEquals("154", text(billing, R.id.txtTotalPrice));
        assertEquals("21.6", text(billing, R.id.txtTotalVat));

        payCash(billing, confirm(billing, "Deli Corner"));
        JSONObject bill = post("view_bill", "order_id", "1");
        assertEquals(21.6, bill.getDouble("vat_amount"), 0);
        // Net 154 + 21.6 = 175.6, and the deleted rice line is absent from the stored items.
        assertEquals(175.6, bill.getDouble("net_total"), 0);
        assertEquals(List.of("103/5/2/72.0/144.0", "104/6/1/10.0/10.0"), lines(bill));
    }

    @Test
    public void vatInclusiveSplitsTheNetOutAndPrintsUnderTheServersNumberAfterThePermissionPrompt() throws Exception {
        // A paired device is registered and the printer preferences point at its address, so the
        // Bluetooth print ends up in the returned stream.
        ByteArrayOutputStream received = PrinterEnd.pairBluetooth("Kitchen", "00:11:22:33:44:55");
        context.getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putInt("printer_type", 1)
                .putString("printer_address", "00:11:22:33:44:55").commit();
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).edit().putString("vat_type", "IN").commit();
        BillingActivity billing = open(null);
        addItems(billing, "oil", 0, 2, "dates", 0, 3);
        // With vat_type IN the oil's 25 is split as 25 / 1.15 = 21.739 → 21.74 net plus 3.26 VAT,
        // dates stay 27 without VAT, so the total is 48.74 and the net stays the gross 52.
        assertEquals("48.74", text(billing, R.id.txtTotalPrice));
        assertEquals("3.26", text(billing, R.id.txtTotalVat));
        // Compared as a number within 1e-9, so "52" and "52.0" both pass.
        assertEquals(52, Double.parseDouble(text(billing, R.id.txtNetTotal)), 1e-9);

        // meanwhile another employee's bill takes number 1
        post("create_bill", "customer", "202", "invoice_date", LocalDate.now().toString(), "total_amount", "9",
                "vat_amount", "0", "total_discount", "0", "charge", "0", "net_total", "9", "cash", "9", "bank", "0",
                "credit", "0", "employee", "8", "items", "[{\"product_id\":104,\"pro_unit_id\":6,\"qty\":1,\"rate\":9,\"total\":9}]");
        Dialog prompt = payCash(billing, confirm(billing, "Cafe Noor"));
        // Number 1 was taken by the bill posted above, so the prompt shows the server's number 2
        // and the bill is stored as order 2.
        assertEquals("2", ((TextView) prompt.findViewById(R.id.txtNewBillNo)).getText().toString());
        JSONObject bill = post("view_bill", "order_id", "2");
        assertEquals("48.74/3.26/52.0", bill.getDouble("total_amount") + "/" + bill.getDouble("vat_amount") + "/" + bill.getDouble("net_total"));
        assertEquals(List.of("102/3/2/12.5/21.74", "104/6/3/9.0/27.0"), lines(bill));

        prompt.findViewById(R.id.btnYes).performClick();
        assertEquals(Manifest.permission.BLUETOOTH, shadowOf(billing).getLastRequestedPermission().requestedPermissions[0]);
        // The test answers the permission request itself by calling onRequestPermissionsResult
        // with code 102 and a grant, after which the bill is printed.
        billing.onRequestPermissionsResult(102, new String[]{Manifest.permission.BLUETOOTH}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The printed lines carry the server's invoice number 2 and the VAT-split oil total 21.74.
        List<String> printed = PrinterEnd.read(received.toByteArray()).lines;
        assertTrue(printed.contains("InvoiceNo: 2"));
        assertTrue(printed.contains(" 1 Olive Oil(Pi 12.5  2    21.74"));
        assertTrue(printed.contains("Net Total                  52.00"));
    }

    @Test
    public void unknownCustomerEmptyBillAndShortPaymentAreRefused() throws Exception {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        BillingActivity empty = open(null);
        // "Cafe Nor" is not a registered name, so confirmation stops at the snackbar; it is let go
        // before the next confirm so the next check reads a new message.
        confirm(empty, "Cafe Nor");
        assertEquals("Please select registered customer", snackbarText(empty));
        letSnackbarGo();
        confirm(empty, "Cafe Noor");
        waitFor(() -> "Please select products".equals(snackbarText(empty)));

        // Puts an oil line straight into the local bill table, so the next billing screen opens
        // with it already listed.
        new DBase(context).insertBill(102, "Olive Oil", 3, 2, "Piece", "", "");
        BillingActivity billing = open(null);
        Dialog payment = confirm(billing, "Cafe Noor");
        // 28.75 matches two oil at 12.5 plus 3.75 VAT.
        assertEquals("28.75", ((TextView) payment.findViewById(R.id.txtNetTotalPayment)).getText().toString());
        ((EditText) payment.findViewById(R.id.edtCash)).setText("20");
        // Credit is filled with the rest of the net: 28.75 − 20 = 8.75.
        assertEquals("8.75", ((EditText) payment.findViewById(R.id.edtCredit)).getText().toString());
        ((EditText) payment.findViewById(R.id.edtBank)).setText("1");
        // With bank 1 added on top the save is refused with a toast, the sheet stays open, and the
        // backend's last bill number for employee 7 stays 0, so nothing was sent.
        payment.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter full amount only", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isShowing());
        assertEquals(0, post("get_last_bill_no", "emp_id", "7").getInt("last_id"));
    }

    @Test
    public void partCashOfAThreeDecimalNetSavesAndAPictureBillCarriesAnArabicNameInItsQr() throws Exception {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        // Stored as the company name before billing opens, so the QR built at print time carries
        // it.
        String name = "\u0645\u0624\u0633\u0633\u0629 \u0627\u0644\u0646\u0648\u0631";
        storeCompany(name);
        // bill_type "Advanced(BETA)" makes the print prompt's Yes open BillPicturePrintActivity.
        context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).edit().putString("bill_type", "Advanced(BETA)").commit();
        BillingActivity billing = open(null);
        addItems(billing, "oil", 0, 1);
        Dialog payment = confirm(billing, "Cafe Noor");
        // One oil is 12.5 + 15% VAT 1.875 = 14.375, shown with all three decimals on the sheet.
        assertEquals("14.375", ((TextView) payment.findViewById(R.id.txtNetTotalPayment)).getText().toString());
        ((EditText) payment.findViewById(R.id.edtCash)).setText("10");
        // Credit 14.375 − 10 = 4.375 appears rounded to 4.38, and the stored net is likewise
        // 14.38.
        assertEquals("4.38", ((EditText) payment.findViewById(R.id.edtCredit)).getText().toString());
        payment.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Successfully created".equals(snackbarText(billing)));
        JSONObject bill = post("view_bill", "order_id", "1");
        assertEquals("14.38/10.0/4.38", bill.getDouble("net_total") + "/" + bill.getDouble("cash") + "/" + bill.getDouble("credit"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Intent picture = shadowOf(billing).getNextStartedActivity();
        assertEquals(BillPicturePrintActivity.class.getName(), picture.getComponent().getClassName());
        assertQrStartsWithName(picture.getStringExtra("qrcode"), name);
    }

    @Test
    public void aBlankTypedQuantityIsRefusedAndATypedOneIsTaken() {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        // Built without an intent from billing; row 0 is the first listed product.
        AddBillItemActivity picker = Robolectric.buildActivity(AddBillItemActivity.class).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyProducts);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtQty).performClick();
        Dialog qty = ShadowDialog.getLatestDialog();
        ((EditText) qty.findViewById(R.id.edtQty)).setText("");
        // A blank quantity is refused with a toast, then "3" is accepted, and proceeding stores 3
        // as the first local bill item's quantity.
        qty.findViewById(R.id.btnYes).performClick();
        assertEquals("Please enter numbers only", ShadowToast.getTextOfLatestToast());
        ((EditText) qty.findViewById(R.id.edtQty)).setText("3");
        qty.findViewById(R.id.btnYes).performClick();
        picker.findViewById(R.id.btnProceed).performClick();
        assertEquals(3, new DBase(context).getBillItems().get(0).qty);
    }
}
