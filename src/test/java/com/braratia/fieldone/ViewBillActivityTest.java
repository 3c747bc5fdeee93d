/*
 * Drives the bill screen against the backend over HTTP. Each test logs in and syncs, then creates
 * bills by posting create_bill straight to the backend. It opens ViewBillActivity on a bill
 * through the order_id extra, works its views and dialogs, and reads the bill back with view_bill
 * to check what the app sent. Robolectric only records the item picker's start and the permission
 * request, so the test builds the picker and answers the request itself. The charge of 2 and
 * discount of 1 that createBill fixes run through every expected net total.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ViewBillActivityTest extends BackendTestCase {

    /** A bill of today made through create_bill; lines are product_id, pro_unit_id, qty, rate, total. */
    private String createBill(String customer, String total, String vat, String net, double[]... lines) throws Exception {
        // Each double[] is one line; the ids and quantity are cast back to int, so a value such as
        // 101.0 goes out as 101.
        JSONArray items = new JSONArray();
        for (double[] line : lines) {
            items.put(new JSONObject().put("product_id", (int) line[0]).put("pro_unit_id", (int) line[1])
                    .put("qty", (int) line[2]).put("rate", line[3]).put("total", line[4]));
        }
        // Charge 2, discount 1 and employee 7 are fixed, and all of the net is paid in cash. So a
        // caller's net must be total + vat + 2 − 1; for example 37 + 5.55 + 2 − 1 = 43.55.
        JSONObject answer = post("create_bill", "order_id", "0", "customer", customer, "total_amount", total,
                "invoice_number", "0", "invoice_date", LocalDate.now().toString(), "notes", "", "vat_amount", vat,
                "total_discount", "1", "num_of_products", "" + lines.length, "employee", "7", "items", items.toString(),
                "charge", "2", "net_total", net, "cash", net, "bank", "0", "credit", "0");
        // A refused bill fails here, before any screen opens. The number the backend gave back
        // becomes the bill the test opens.
        assertEquals("success", answer.getString("status"));
        return answer.getString("order_id");
    }

    /** Opens a bill as the sales report does, with its number as the order_id extra. */
    private static ViewBillActivity open(Context context, String orderId) {
        return Robolectric.buildActivity(ViewBillActivity.class,
                new Intent(context, ViewBillActivity.class).putExtra("order_id", orderId)).setup().get();
    }

    /**
     * Rows are filled after the bill is fetched, so the helper waits until the list has laid out
     * at least one child.
     */
    private static ViewBillActivity loaded(ViewBillActivity view) {
        RecyclerView rows = view.findViewById(R.id.recyProducts);
        waitFor(() -> rows.getChildCount() > 0);
        return view;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Pays the whole net total in cash and updates; returns the print prompt. */
    private static Dialog updateInCash(ViewBillActivity view) {
        // The payment dialog must show the same net total as the screen. Ticking cash is expected
        // to cover it all, so no amounts are typed.
        view.findViewById(R.id.btnUpdate).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        assertEquals(text(view.findViewById(R.id.txtNetTotal)), text(payment.findViewById(R.id.txtNetTotalPayment)));
        payment.findViewById(R.id.checkCash).performClick();
        payment.findViewById(R.id.btnSave).performClick();
        // Saving replaces the payment dialog with the print prompt. The wait ends when the latest
        // dialog has the share image, and that prompt is returned.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.imgShareBill) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Flattens view_bill's order_items to one string per line, "name/unit qty x rate = total;".
     * getDouble prints whole amounts as 4.0 and 16.0.
     */
    private static String lines(JSONObject bill) throws Exception {
        StringBuilder text = new StringBuilder();
        JSONArray items = bill.getJSONArray("order_items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            text.append(item.getString("product_name")).append('/').append(item.getString("unit_name")).append(' ')
                    .append(item.getInt("qty")).append(" x ").append(item.getDouble("rate")).append(" = ")
                    .append(item.getDouble("total")).append(';');
        }
        return text.toString();
    }

    @Test
    public void savedBillOpensThenAChangedQuantityIsUpdatedAndAnotherBillIsDeleted() throws Exception {
        // The sync loads the products and customers whose names the screens show, such as "Basmati
        // Rice" for 101 and "Hilltop Market" for 203.
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        // Rice is 3 × 4.0 = 12 and oil 2 × 12.5 = 25, so the total is 37. VAT 5.55 is 15% of 37,
        // and the net is 37 + 5.55 + 2 − 1 = 43.55.
        String first = createBill("203", "37", "5.55", "43.55", new double[]{101, 1, 3, 4.0, 12.0}, new double[]{102, 3, 2, 12.5, 25.0});
        String second = createBill("201", "9", "0", "10", new double[]{104, 6, 1, 9.0, 9.0});

        ViewBillActivity view = loaded(open(context, first));
        assertEquals(first, text(view.findViewById(R.id.txtBillNo)));
        assertEquals("Hilltop Market", text(view.findViewById(R.id.txtCustomer)));
        RecyclerView rows = view.findViewById(R.id.recyProducts);
        assertEquals(2, rows.getAdapter().getItemCount());
        View rice = rows.getChildAt(0);
        // The row reads name, price, quantity, unit and line total, each as text.
        assertEquals("Basmati Rice 4 3 Kg 12", text(rice.findViewById(R.id.txtName)) + " " + text(rice.findViewById(R.id.txtPrice)) + " "
                + text(rice.findViewById(R.id.txtQty)) + " " + text(rice.findViewById(R.id.txtUnit)) + " " + text(rice.findViewById(R.id.txtItemTotal)));
        assertEquals("37 5.55 2.0 1.0 43.55", text(view.findViewById(R.id.txtTotalPrice)) + " " + text(view.findViewById(R.id.txtTotalVat)) + " "
                + text(view.findViewById(R.id.edtCharge)) + " " + text(view.findViewById(R.id.edtDiscount)) + " " + text(view.findViewById(R.id.txtNetTotal)));

        // one more rice on the item screen
        view.findViewById(R.id.imgAddProduct).performClick();
        // The click only records the picker's Intent, so the test builds AddBillItemActivity from
        // it.
        Intent pick = shadowOf(view).getNextStartedActivity();
        AddBillItemActivity items = Robolectric.buildActivity(AddBillItemActivity.class, pick).setup().get();
        RecyclerView products = items.findViewById(R.id.recyProducts);
        waitFor(() -> products.getChildCount() > 0);
        assertEquals("Basmati Rice", text(products.getChildAt(0).findViewById(R.id.txtName)));
        products.getChildAt(0).findViewById(R.id.lyQtyPlus).performClick();
        items.findViewById(R.id.btnProceed).performClick();
        // The picker's result code is handed back with no data Intent; loaded then waits for the
        // rows again.
        shadowOf(view).receiveResult(pick, shadowOf(items).getResultCode(), null);
        loaded(view);
        // One more rice gives 4 × 4 = 16, so the total is 16 + 25 = 41. VAT is 15% of 41 = 6.15,
        // and the net is 41 + 6.15 + 2 − 1 = 48.15.
        assertEquals("41 6.15 48.15", text(view.findViewById(R.id.txtTotalPrice)) + " " + text(view.findViewById(R.id.txtTotalVat)) + " "
                + text(view.findViewById(R.id.txtNetTotal)));

        Dialog print = updateInCash(view);
        assertEquals("Successfully updated", snackbarText(view));
        // The backend copy shows what update_bill sent: the new quantity, and the same customer
        // and charges.
        JSONObject stored = post("view_bill", "order_id", first);
        assertEquals("Basmati Rice/Kg 4 x 4.0 = 16.0;Olive Oil/Piece 2 x 12.5 = 25.0;", lines(stored));
        // All of the net, 48.15, was paid in cash, so bank and credit are 0.
        assertEquals("41.0 6.15 2.0 1.0 48.15 48.15 0.0 0.0", stored.getDouble("total_amount") + " " + stored.getDouble("vat_amount")
                + " " + stored.getDouble("charges") + " " + stored.getDouble("total_disc") + " " + stored.getDouble("net_total")
                + " " + stored.getDouble("cash") + " " + stored.getDouble("bank") + " " + stored.getDouble("credit"));
        assertEquals("203", stored.getString("customer"));
        // Declining the print prompt leaves the screen, so Back can close it.
        print.findViewById(R.id.btnNo).performClick();
        view.findViewById(R.id.btnBack).performClick();

        ViewBillActivity other = loaded(open(context, second));
        assertEquals("Cafe Noor", text(other.findViewById(R.id.txtCustomer)));
        // The confirmation dialog must be answered with Yes before anything is sent.
        other.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> "Successfully deleted".equals(ShadowToast.getTextOfLatestToast()));
        // A successful delete toasts and finishes the screen. The backend then fails view_bill for
        // that number, while the other bill still loads.
        assertTrue(other.isFinishing());
        assertEquals("failed", post("view_bill", "order_id", second).getString("status"));
        assertEquals(first, post("view_bill", "order_id", first).getString("order_id"));

        // the deleted bill, opened again, is unknown
        ShadowToast.reset();
        // view_bill for the deleted number comes back failed, and the screen shows this toast
        // instead of a bill.
        open(context, second);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error 576 Occured", ShadowToast.getTextOfLatestToast());
        // The second opening is kept to show that a screen with no lines refuses the update with a
        // snackbar.
        ViewBillActivity unknown = open(context, second);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        letSnackbarGo();
        unknown.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> "Please select products".equals(snackbarText(unknown)));
    }

    @Test
    public void aDeletedLineAndANewChargeAreSentAsShownAndThePermittedPrintIsNetOfVat() throws Exception {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        // The "IN" VAT type is set before the bill opens, so the screen and the printout both read
        // it.
        context.getSharedPreferences("fieldone", Context.MODE_PRIVATE).edit().putString("vat_type", "IN").commit();
        // Dates 9 + rice 10.43 + oil 21.74 = 41.17. With VAT 4.83 the net is 41.17 + 4.83 + 2 − 1
        // = 47.
        String bill = createBill("205", "41.17", "4.83", "47",
                new double[]{104, 6, 1, 9.0, 9.0}, new double[]{101, 1, 3, 4.0, 10.43}, new double[]{102, 3, 2, 12.5, 21.74});
        // Port 0 takes a free port on the loopback address. Printer type 3 then points the app's
        // printing at this socket.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            context.getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putInt("printer_type", 3)
                    .putString("printer_address", "127.0.0.1").putInt("printer_port", printer.getLocalPort()).commit();
            ViewBillActivity view = loaded(open(context, bill));
            RecyclerView rows = view.findViewById(R.id.recyProducts);
            // deleting the first line leaves the later lines their own units and VAT rates
            assertEquals("Dates", text(rows.getChildAt(0).findViewById(R.id.txtName)));
            rows.getChildAt(0).findViewById(R.id.lyDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
            // Removing Dates takes 9 off the total (41.17 − 9 = 32.17) but leaves the VAT at 4.83,
            // so the Dates line added no VAT.
            assertEquals("32.17 4.83", text(view.findViewById(R.id.txtTotalPrice)) + " " + text(view.findViewById(R.id.txtTotalVat)));
            // a new charge reaches the net total that is paid and sent
            ((EditText) view.findViewById(R.id.edtCharge)).setText("5");

            // The typed charge of 5 replaces the 2: 32.17 + 4.83 + 5 − 1 = 41, which the payment
            // dialog must match.
            Dialog print = updateInCash(view);
            JSONObject stored = post("view_bill", "order_id", bill);
            assertEquals("Basmati Rice/Kg 3 x 4.0 = 10.43;Olive Oil/Piece 2 x 12.5 = 21.74;", lines(stored));
            assertEquals("32.17 4.83 5.0 1.0 41.0 41.0", stored.getDouble("total_amount") + " " + stored.getDouble("vat_amount")
                    + " " + stored.getDouble("charges") + " " + stored.getDouble("total_disc") + " "
                    + stored.getDouble("net_total") + " " + stored.getDouble("cash"));

            // printing waits for the Bluetooth permission, then prints the lines net of VAT
            print.findViewById(R.id.btnYes).performClick();
            // Yes on the print prompt only asks for Bluetooth with request code 102. The grant is
            // delivered by hand, and only then does the app connect.
            assertEquals(102, shadowOf(view).getLastRequestedPermission().requestCode);
            view.onRequestPermissionsResult(102, new String[]{Manifest.permission.BLUETOOTH},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // accept gives up after 10 seconds instead of hanging when the app never connects.
            // readAllBytes returns once the app closes the link.
            printer.setSoTimeout(10000);
            byte[] received;
            try (Socket link = printer.accept()) {
                received = link.getInputStream().readAllBytes();
            }
            // PrinterEnd.read turns the received bytes into the text lines asserted below.
            PrinterEnd printout = PrinterEnd.read(received);
            // view_bill's time is 12-hour with seconds and AM/PM
            assertTrue(printout.lines.stream().anyMatch(line -> line.matches("Inv\\.Date : \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d[AP]M")));
            // The columns are number, name, rate, quantity and line total. The name is cut to fit,
            // as in "Olive Oil(Pi".
            assertTrue(printout.lines.contains(" 1 Basmati Rice   4   3    10.43"));
            assertTrue(printout.lines.contains(" 2 Olive Oil(Pi 12.5  2    21.74"));
            assertTrue(printout.lines.contains("Sub Total                  32.17"));
            // The sub total is the VAT-free 32.17, while the net total is the 41 that was paid.
            assertTrue(printout.lines.contains("Net Total                  41.00"));
        }
    }

    @Test
    public void aFailedDeleteKeepsTheLinesAndPartCashOfAThreeDecimalNetUpdatesWithAnArabicNameInTheQr() throws Exception {
        ProductsActivityTest.sync(logIn("anna", "anna123"));
        // An Arabic company name is stored so that the QR text can be checked to start with it.
        String name = "\u0645\u0624\u0633\u0633\u0629 \u0627\u0644\u0646\u0648\u0631";
        storeCompany(name);
        String gone = createBill("201", "9", "0", "10", new double[]{104, 6, 1, 9.0, 9.0});
        // The payment dialog shows 12.5 + 1.875 + 2 − 1 = 15.375, while 15.38 is the net posted to
        // the backend.
        String bill = createBill("201", "12.5", "1.88", "15.38", new double[]{102, 3, 1, 12.5, 12.5});

        // the bill is deleted elsewhere first, so this delete fails and the line stays for an added item
        ViewBillActivity failed = loaded(open(context, gone));
        // The bill is removed behind the screen's back, so the app's own delete gets a failed
        // answer.
        post("delete_bill", "order_id", gone);
        failed.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // After the failed delete the screen stays open with its line. Adding the first product
        // then gives 2 rows.
        waitFor(() -> "Couldn't process your request".equals(snackbarText(failed)));
        failed.findViewById(R.id.imgAddProduct).performClick();
        Intent pick = shadowOf(failed).getNextStartedActivity();
        AddBillItemActivity items = Robolectric.buildActivity(AddBillItemActivity.class, pick).setup().get();
        ((RecyclerView) items.findViewById(R.id.recyProducts)).getChildAt(0).findViewById(R.id.lyQtyPlus).performClick();
        items.findViewById(R.id.btnProceed).performClick();
        shadowOf(failed).receiveResult(pick, shadowOf(items).getResultCode(), null);
        assertEquals(2, ((RecyclerView) failed.findViewById(R.id.recyProducts)).getAdapter().getItemCount());
        failed.findViewById(R.id.btnBack).performClick();
        letSnackbarGo();

        ViewBillActivity view = loaded(open(context, bill));
        view.findViewById(R.id.btnUpdate).performClick();
        Dialog payment = ShadowDialog.getLatestDialog();
        // Three decimals appear here because 15% of 12.5 is 1.875.
        assertEquals("15.375", text(payment.findViewById(R.id.txtNetTotalPayment)));
        ((EditText) payment.findViewById(R.id.edtCash)).setText("10");
        // Credit takes the rest of 15.375 − 10 = 5.375, shown as 5.38. The stored amounts below
        // are these rounded values.
        assertEquals("5.38", text(payment.findViewById(R.id.edtCredit)));
        payment.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Successfully updated".equals(snackbarText(view)));
        JSONObject stored = post("view_bill", "order_id", bill);
        assertEquals("15.38 10.0 5.38", stored.getDouble("net_total") + " " + stored.getDouble("cash") + " " + stored.getDouble("credit"));

        // The share image starts an activity whose "qrcode" extra must begin with the company
        // name.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgShareBill).performClick();
        assertQrStartsWithName(shadowOf(view).getNextStartedActivity().getStringExtra("qrcode"), name);
    }
}
