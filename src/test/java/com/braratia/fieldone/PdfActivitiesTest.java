/*
 * Renders the bill, sales-report and item-wise-report PDF screens with native graphics and
 * inspects the written file as text. Each test builds an intent with the screen's extras, waits
 * for the "Bill generated" toast, presses Share and reads pdf/Bill.pdf from the files folder, then
 * looks for text-show operators and page objects in it. Before each test FileProvider's cached
 * roots are cleared so the shared URI resolves under that test's files folder.
 */
package com.braratia.fieldone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.braratia.fieldone.Database.DBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The PDF screens write what they are given and Share sends the file; text is laid out for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfActivitiesTest extends BackendTestCase {

    /** Fills the temp bill as the print prompt does and starts the bill PDF with its extras. */
    private Intent billIntent(List<String> names, List<Double> prices, List<Integer> qty, List<Double> totals) {
        DBase db = new DBase(context);
        // Clearing first means the screen sees only these rows; insertTempBill must return 1 for
        // the setup to count.
        db.clearTempBill();
        assertEquals(1, db.insertTempBill(names, prices, qty, totals, Collections.nCopies(names.size(), "")));
        return new Intent(context, BillPdfActivity.class).putExtra("customer", "Cafe One").putExtra("customer_vat", "310")
                .putExtra("date", "05/03/2025").putExtra("time", "10:15 AM").putExtra("bill_no", "17")
                .putExtra("discount", 1.0).putExtra("charge", 2.0).putExtra("vat", 1.5).putExtra("qrcode", "AQ1HcmVlbiBWYWxsZXk=");
    }

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps each authority's folders in a static map, which outlives a test's files folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it before the static map is emptied.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Waits for the file, presses Share and returns the shared PDF (the file under the content URI). */
    private String share(Activity activity) throws IOException {
        waitFor(() -> "Bill generated".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.buttonSendEmail).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be the provider URI for pdf/Bill.pdf, the same file read next.
        assertEquals("content://com.braratia.fieldone.provider/pdf/Bill.pdf", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // ISO-8859-1 maps each byte to one char, so binary streams inside the PDF survive as text
        // and the header and trailer checks are exact.
        String pdf = new String(Files.readAllBytes(new File(context.getFilesDir(), "pdf/Bill.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
        return pdf;
    }

    private static void assertShows(String pdf, String... texts) {
        for (String text : texts) {
            // "(text) Tj" is the PDF operator that shows a literal string, so a match means the
            // text was drawn as one string.
            assertTrue("no " + text, pdf.contains("(" + text + ") Tj"));
        }
    }

    private static int count(String pdf, String part) {
        // Limit -1 keeps trailing empty pieces, so matches are pieces minus one even at the end:
        // two matches give three pieces; the trailing space in "/Type /Page " keeps "/Type /Pages"
        // from counting.
        return pdf.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void billFromThePrintPromptIsWrittenAndShared() throws IOException {
        logIn("anna", "anna123");
        Intent intent = billIntent(Arrays.asList("Mango Juice", "Rice 5kg"), Arrays.asList(4.5, 20.0),
                Arrays.asList(2, 1), Arrays.asList(9.0, 20.0));
        String pdf = share(Robolectric.buildActivity(BillPdfActivity.class, intent).setup().get());
        assertEquals(1, count(pdf, "/Type /Page "));
        // Sub total 9 + 20 = 29.00 over 3 units, and net 29 − 1 discount + 2 charge + 1.5 VAT =
        // 31.50.
        assertShows(pdf, "Green Valley Traders", "12 Market Road", "VAT : 300123456700003", "Bill No       : 17",
                "Bill Date     : 05/03/2025 10:15 AM", "Customer      : Cafe One", "Customer VAT  : 310",
                "Mango Juice", "4.50", "9.00", "Rice 5kg", "20.00", "Sub Total", "3", "29.00", "Net Total", "31.50", "Page: 1");
        // An image object in the file shows an image was drawn on the page.
        assertTrue(pdf.contains("/Subtype /Image"));
    }

    @Test
    public void aLongBillGoesOnToMorePagesWithTheBillHeadOnlyOnTheFirst() throws IOException {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            names.add("Item " + i);
        }
        // Forty one-unit rows are more than the first page holds.
        Intent intent = billIntent(names, Collections.nCopies(40, 1.0), Collections.nCopies(40, 1), Collections.nCopies(40, 1.0));
        String pdf = share(Robolectric.buildActivity(BillPdfActivity.class, intent).setup().get());
        int pages = count(pdf, "/Type /Page ");
        assertTrue(pages > 1);
        // Without a login no company is stored, so the header falls back to "Default Restaurant";
        // the last page label equals the page count.
        assertShows(pdf, "Default Restaurant", "Item 1", "Item 40", "40.00", "Page: " + pages);
        // The customer line appears once, so the bill head is drawn only on the first page.
        assertEquals(1, count(pdf, "(Customer      : Cafe One) Tj"));
    }

    @Test
    public void salesReportPdfHoldsTheOrdersAndTheirSums() throws IOException {
        String json = "[{\"order_id\":\"1001\",\"customer_name\":\"Cafe One\",\"net_total\":100,\"cash\":60,\"bank\":40,\"credit\":0,\"vat_amount\":13.04},"
                + "{\"order_id\":\"1002\",\"customer_name\":\"Deli Two\",\"net_total\":50,\"cash\":0,\"bank\":0,\"credit\":50,\"vat_amount\":6.52}]";
        Intent intent = new Intent(context, SalesReportPdfActivity.class).putExtra("response", json).putExtra("date", "Today");
        String pdf = share(Robolectric.buildActivity(SalesReportPdfActivity.class, intent).setup().get());
        // The "Today" date extra prints as today's date in English MMM dd form.
        String today = new SimpleDateFormat("MMM dd", Locale.ENGLISH).format(new Date());
        // Amount 100 + 50 = 150.0, cash 60, bank 40 and credit 50 are sums over the two orders.
        assertShows(pdf, "Date  :   " + today, "Bills  :   2", "Amount  :   150.0", "Cash    :   60.0", "Bank    :   40.0",
                "Credit    :   50.0", "Bill No.", "Customer", "1001", "Cafe One", "100.0", "1002", "Deli Two", "50.0");
    }

    @Test
    public void itemWiseReportPdfHoldsTheRowsWithTheirTotals() throws IOException {
        // price is the line total, as the backend sends it; the rate is derived from it
        String json = "[{\"product_name\":\"Mango Juice\",\"unit_name\":\"PCS\",\"qty\":\"12\",\"price\":\"36\"},"
                + "{\"product_name\":\"Rice 5kg\",\"unit_name\":\"BAG\",\"qty\":\"2\",\"price\":\"41\"}]";
        Intent intent = new Intent(context, ItemWiseReportPdfActivity.class).putExtra("response", json);
        String pdf = share(Robolectric.buildActivity(ItemWiseReportPdfActivity.class, intent).setup().get());
        // The rate is price / qty: 36 / 12 = 3.0 and 41 / 2 = 20.5.
        assertShows(pdf, "Item Name", "Unit", "Rate", "Mango Juice", "PCS", "12", "3.0", "36", "Rice 5kg", "BAG", "20.5", "41");
    }
}
