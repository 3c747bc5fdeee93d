/*
 * Checks the summary, sales, item-wise and monthly report screens against six bills posted to the
 * test backend by `billsAfterLogIn` through `bill`. Screens load asynchronously, so tests wait for
 * a first adapter or for a new one via `reload` before reading anything. Rows are forced through
 * measure and layout by `row` before their views are read. Ranges are entered with `pickRange`,
 * which finds the dialog's two DatePickers. Every expected figure follows from the bill amounts;
 * e.g. today's nets 42.55 + 55.20 give 97.75.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The four report screens, read from bills made on the backend as the billing screen sends them. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends BackendTestCase {

    /** A bill on the backend through its create_bill form; lines are product_id, pro_unit_id, qty, rate. */
    private void bill(String date, int customer, double vat, double cash, double bank, double[]... lines) throws Exception {
        // Each line's total is qty times rate, and the bill total is their sum; qty is cast to
        // int, so fractional quantities would be cut.
        JSONArray items = new JSONArray();
        double total = 0;
        for (double[] l : lines) {
            items.put(new JSONObject().put("product_id", (int) l[0]).put("pro_unit_id", (int) l[1]).put("qty", (int) l[2])
                    .put("rate", l[3]).put("total", l[2] * l[3]));
            total += l[2] * l[3];
        }
        // Credit is what the net leaves after cash and bank, so the three payment parts always add
        // up to the net. First bill: 3×4 + 2×12.5 = 37, plus 5.55 VAT gives 42.55, minus 20 cash
        // and 10 bank leaves 12.55 credit.
        double net = total + vat;
        // A rejected bill fails here during setup rather than later as a wrong report total.
        assertEquals("success", post("create_bill", "order_id", "0", "customer", "" + customer, "total_amount", "" + total,
                "invoice_number", "0", "invoice_date", date, "notes", "", "vat_amount", "" + vat, "total_discount", "0",
                "num_of_products", "" + lines.length, "employee", "7", "items", items.toString(), "charge", "0",
                "net_total", "" + net, "cash", "" + cash, "bank", "" + bank, "credit", "" + (net - cash - bank))
                .getString("status"));
    }

    /** Two bills today, three in March 2025 (orders 3 to 5) and one on 1 April 2025. */
    private Intent billsAfterLogIn() throws Exception {
        Intent home = logIn("anna", "anna123");
        String today = LocalDate.now().toString();
        // Today: bill one nets 42.55 (20 cash, 10 bank, 12.55 credit), bill two nets 55.20, all by
        // bank; VAT 5.55 + 7.2 = 12.75.
        bill(today, 201, 5.55, 20, 10, new double[]{101, 1, 3, 4}, new double[]{102, 3, 2, 12.5});
        bill(today, 202, 7.2, 0, 55.2, new double[]{101, 2, 1, 48});
        // March: 20 + 3 = 23 cash; 50 + 7.5 = 57.5 on credit; 14 + 2.1 = 16.1 cash. That makes
        // 96.60 net, 39.10 cash and 12.60 VAT. April adds 40 + 6 = 46.
        bill("2025-03-05", 203, 3, 23, 0, new double[]{101, 1, 5, 4});
        bill("2025-03-05", 201, 7.5, 0, 0, new double[]{102, 3, 4, 12.5});
        bill("2025-03-20", 202, 2.1, 16.1, 0, new double[]{101, 1, 2, 4}, new double[]{103, 4, 1, 6});
        bill("2025-04-01", 203, 6, 46, 0, new double[]{101, 1, 10, 4});
        return home;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The texts of a row's views, joined by "|". */
    private static String columns(View row, int... ids) {
        // The separator is added only once something is written, so "a|b|c" has no leading bar.
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : "|").append(text(row.findViewById(id)));
        }
        return out.toString();
    }

    /** The list's row, laid out. */
    private static View row(RecyclerView list, int position) {
        // Exact width with unspecified height lets the list lay out all its rows, so the view
        // holder below exists for any position asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Does what the user does, then waits until the list holds the backend's answer. */
    private static void reload(RecyclerView list, Runnable action) {
        // The adapter is captured before the action; the wait ends only when the screen sets a
        // different adapter instance, so a screen that refilled the same adapter would never
        // satisfy it.
        RecyclerView.Adapter<?> old = list.getAdapter();
        action.run();
        waitFor(() -> list.getAdapter() != old);
    }

    /**
     * Depth-first search in child order; `pickRange` relies on the first picker found being the
     * start date and the second the end date.
     */
    private static void collect(View view, List<DatePicker> pickers) {
        if (view instanceof DatePicker) {
            pickers.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Opens the range picker from the date bar, sets both days and presses OK. */
    private static void pickRange(Activity activity, String from, String to) {
        activity.findViewById(R.id.lyReportDate).performClick();
        // Takes the latest dialog, so it must be called right after the tap that opens the range
        // picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<DatePicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        // DatePicker months count from 0, hence `getMonthValue() - 1`; e.g. 2025-03-05 becomes
        // (2025, 2, 5).
        LocalDate f = LocalDate.parse(from), t = LocalDate.parse(to);
        pickers.get(0).updateDate(f.getYear(), f.getMonthValue() - 1, f.getDayOfMonth());
        pickers.get(1).updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeOpensTodaysSummaryWhichOpensTheThreeReports() throws Exception {
        // `billsAfterLogIn` posts the bills before home is built, so the first load already sees
        // them.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, billsAfterLogIn()).setup();
        home.get().findViewById(R.id.cardReport).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReportsActivity> controller = Robolectric.buildActivity(ReportsActivity.class, intent).setup();
        ReportsActivity reports = controller.get();
        // The summary is read only after the loading layout hides.
        waitFor(() -> reports.findViewById(R.id.lyDataLoading).getVisibility() == View.GONE);
        // Two bills today, with 97.75 net, 20 cash, 65.20 bank (10 + 55.2) and 12.55 credit.
        assertEquals("2", text(reports.findViewById(R.id.txtTotalItems)));
        assertEquals("97.75", text(reports.findViewById(R.id.txtTotalSales)));
        assertEquals("20", text(reports.findViewById(R.id.txtCash)));
        assertEquals("65.20", text(reports.findViewById(R.id.txtBank)));
        assertEquals("12.55", text(reports.findViewById(R.id.txtCredit)));

        // Cards and screens are paired by index; each tap must start the matching report activity.
        int[] cards = {R.id.cardSalesReport, R.id.cardItemWiseReport, R.id.cardMonthlyReport};
        Class<?>[] screens = {SalesReportActivity.class, ItemWiseReportActivity.class, MonthlyReportActivity.class};
        for (int i = 0; i < cards.length; i++) {
            reports.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
        }

        // Resuming reloads the summary; with the backend stopped it must report the failure and
        // still hide the loading layout.
        backend.stop();
        controller.pause().resume();
        waitFor(() -> snackbarText(reports) != null);
        assertEquals("Couldn't reach servers", snackbarText(reports));
        assertEquals(View.GONE, reports.findViewById(R.id.lyDataLoading).getVisibility());
    }

    @Test
    public void salesReportListsTheOrdersOfTheRangeOpensOneAndPrintsThem() throws Exception {
        billsAfterLogIn();
        SalesReportActivity sales = Robolectric.buildActivity(SalesReportActivity.class).setup().get();
        RecyclerView list = sales.findViewById(R.id.recyReports);
        // The adapter is first set when today's answer arrives: 2 bills totalling 97.75.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("2", text(sales.findViewById(R.id.txtTotalItems)));
        assertEquals("97.75", text(sales.findViewById(R.id.txtTotalSoldQty)));

        // The range is given end first, and the label still reads "Mar 01 - Mar 31", so the screen
        // puts the two dates in order.
        reload(list, () -> pickRange(sales, "2025-03-31", "2025-03-01"));
        assertEquals("Mar 01 - Mar 31", text(sales.findViewById(R.id.txtResultDate)));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", text(sales.findViewById(R.id.txtTotalItems)));
        assertEquals("96.60", text(sales.findViewById(R.id.txtTotalSoldQty)));
        assertEquals("39.10", text(sales.findViewById(R.id.txtTotalCash)));
        assertEquals("0", text(sales.findViewById(R.id.txtTotalBank)));
        assertEquals("57.50", text(sales.findViewById(R.id.txtTotalCredit)));
        assertEquals("12.60", text(sales.findViewById(R.id.txtTotalVat)));
        assertEquals(View.GONE, sales.findViewById(R.id.lyNoItems).getVisibility());
        // Bill 4 was paid with neither cash nor bank, so its row shows "Credit 57.5" in place of a
        // cash line.
        String[] rows = {"Hilltop Market|Bill No : 3|23|Cash : 23", "Cafe Noor|Bill No : 4|57.5|Credit 57.5",
                "Deli Corner|Bill No : 5|16.1|Cash : 16.1"};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i], columns(row, R.id.txtCustomer, R.id.txtBillNo, R.id.txtAmount, R.id.txtCashBank));
            // Both bills on 5 March come first; the time after "at" depends on when the backend
            // stores them, so only the prefix is checked.
            assertTrue(text(row.findViewById(R.id.txtTime)).startsWith(i < 2 ? "Mar 05 at " : "Mar 20 at "));
        }

        // The second row is order 4, and that id goes to the bill screen as a string extra.
        row(list, 1).performClick();
        Intent view = shadowOf(sales).getNextStartedActivity();
        assertEquals(ViewBillActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("4", view.getStringExtra("order_id"));

        // The print button hands the date label and the raw order list as JSON to the PDF screen.
        sales.findViewById(R.id.sale_print).performClick();
        Intent pdf = shadowOf(sales).getNextStartedActivity();
        assertEquals(SalesReportPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Mar 01 - Mar 31", pdf.getExtras().getString("date"));
        JSONArray printed = new JSONArray(pdf.getStringExtra("response"));
        assertEquals(3, printed.length());
        assertEquals("5|Deli Corner|16.1", printed.getJSONObject(2).getString("order_id") + "|"
                + printed.getJSONObject(2).getString("customer_name") + "|" + printed.getJSONObject(2).getString("net_total"));

        // No bills fall in February, so the list empties, totals read "0" and the no-items layout
        // shows.
        reload(list, () -> pickRange(sales, "2025-02-01", "2025-02-28"));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", text(sales.findViewById(R.id.txtTotalSoldQty)));
        assertEquals(View.VISIBLE, sales.findViewById(R.id.lyNoItems).getVisibility());
    }

    @Test
    public void itemWiseReportSumsEachProductUnitOfTheRange() throws Exception {
        billsAfterLogIn();
        ItemWiseReportActivity items = Robolectric.buildActivity(ItemWiseReportActivity.class).setup().get();
        RecyclerView list = items.findViewById(R.id.recyReports);
        waitFor(() -> list.getAdapter() != null);
        // Today has three item rows: product 101 in units 1 and 2 are separate rows, plus 102 in
        // unit 3.
        assertEquals("3", text(items.findViewById(R.id.txtTotalItems)));

        reload(list, () -> pickRange(items, "2025-03-01", "2025-04-01"));
        assertEquals("Mar 01 - Apr 01", text(items.findViewById(R.id.txtResultDate)));
        assertEquals("3", text(items.findViewById(R.id.txtTotalItems)));
        assertEquals("22", text(items.findViewById(R.id.txtTotalSoldQty)));
        // From 1 March to 1 April product 101 unit 1 sums 5 + 2 + 10 = 17 at 4.0 = 68; 102 sums 4
        // × 12.5 = 50; 103 gives 1 × 6 = 6; quantities total 22.
        String[] rows = {"Basmati Rice|Kg|17|4.0|68", "Olive Oil|Piece|4|12.5|50", "Green Tea|Box|1|6.0|6"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], columns(row(list, i), R.id.txtItemName, R.id.txtUnit, R.id.txtQtyIn, R.id.txtPrice, R.id.txtTotal));
        }

        items.findViewById(R.id.item_print).performClick();
        Intent pdf = shadowOf(items).getNextStartedActivity();
        assertEquals(ItemWiseReportPdfActivity.class.getName(), pdf.getComponent().getClassName());
        JSONArray printed = new JSONArray(pdf.getStringExtra("response"));
        assertEquals(3, printed.length());
        assertEquals("Olive Oil|4|50", printed.getJSONObject(1).getString("product_name") + "|"
                + printed.getJSONObject(1).getString("qty") + "|" + printed.getJSONObject(1).getString("price"));

        reload(list, () -> pickRange(items, "2025-02-01", "2025-02-28"));
        assertEquals("0", text(items.findViewById(R.id.txtTotalSoldQty)));
        assertEquals(View.VISIBLE, items.findViewById(R.id.lyNoItems).getVisibility());
    }

    @Test
    public void monthlyReportGivesOneRowADayForAPickedMonthOrRange() throws Exception {
        billsAfterLogIn();
        MonthlyReportActivity monthly = Robolectric.buildActivity(MonthlyReportActivity.class).setup().get();
        RecyclerView list = monthly.findViewById(R.id.recyReports);
        waitFor(() -> list.getAdapter() != null);
        // Both of today's bills fall on one day, so the month so far has one row and VAT 5.55 +
        // 7.2 = 12.75.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("12.75", text(monthly.findViewById(R.id.txtTotalVat)));

        // Set with no month tapped keeps the month shown, this one
        reload(list, () -> {
            monthly.findViewById(R.id.lyReportDate).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        });
        assertEquals(LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(monthly.findViewById(R.id.txtResultDate)));
        assertEquals("12.75", text(monthly.findViewById(R.id.txtTotalVat)));

        reload(list, () -> {
            monthly.findViewById(R.id.lyReportDate).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            // Steps back one year per tap from the current year; in 2025 itself no tap is made.
            for (int year = LocalDate.now().getYear(); year > 2025; year--) {
                picker.findViewById(R.id.imgPrevYear).performClick();
            }
            assertEquals("2025", text(picker.findViewById(R.id.txtYear)));
            // The month grid's position 2 is March, as the "Mar 2025" label below confirms.
            row(picker.findViewById(R.id.recyMonth), 2).performClick();
            picker.findViewById(R.id.btnSet).performClick();
        });
        assertEquals("Mar 2025", text(monthly.findViewById(R.id.txtResultDate)));
        // 5 March combines bills 3 and 4: 2 bills, 23 + 57.5 = 80.50, cash 23, VAT 3 + 7.5 = 10.5.
        // 20 March is bill 5 alone.
        String[] rows = {"05 Mar, 25|2|80.50|23|0|10.5", "20 Mar, 25|1|16.10|16.1|0|2.1"};
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], columns(row(list, i), R.id.txtDate, R.id.txtBillCount, R.id.txtBillAmount, R.id.txtCashAmount,
                    R.id.txtBankAmount, R.id.txtVatAmount));
        }
        assertEquals("12.60", text(monthly.findViewById(R.id.txtTotalVat)));

        // Switching to date mode makes the date bar open the range picker instead of the month
        // picker.
        monthly.findViewById(R.id.rbDate).performClick();
        reload(list, () -> pickRange(monthly, "2025-03-20", "2025-04-01"));
        assertEquals("Mar 20 - Apr 01", text(monthly.findViewById(R.id.txtResultDate)));
        assertEquals(2, list.getAdapter().getItemCount());
        // The range takes in 20 March and the April bill, so VAT is 2.1 + 6 = 8.10.
        assertEquals("01 Apr, 25", text(row(list, 1).findViewById(R.id.txtDate)));
        assertEquals("8.10", text(monthly.findViewById(R.id.txtTotalVat)));
    }
}
