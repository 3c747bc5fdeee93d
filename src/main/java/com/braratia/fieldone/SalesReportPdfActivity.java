/*
 * Builds a sales summary PDF from a JSON array of bills passed in through the launching intent,
 * and lets the user share the saved file. onCreate parses the "response" extra once, storing the
 * array, the bill count and running sums in fields. It then calls createPDF, which the
 * PDFCreatorActivity base class uses to call getHeaderView and getBodyViews, and those read the
 * fields, so parsing must finish before createPDF runs. The header shows the date, the bill count
 * and the payment totals. The body is a table with one row per bill, padded with blank rows up to
 * five. onNextClicked receives the saved file and offers it to other apps through a FileProvider
 * content URI.
 */
package com.braratia.fieldone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tejpratapsingh.pdfcreator.activity.PDFCreatorActivity;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;
import com.tejpratapsingh.pdfcreator.views.PDFBody;
import com.tejpratapsingh.pdfcreator.views.PDFFooterView;
import com.tejpratapsingh.pdfcreator.views.PDFHeaderView;
import com.tejpratapsingh.pdfcreator.views.PDFTableView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFHorizontalView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFLineSeparatorView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFTextView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFVerticalView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesReportPdfActivity extends PDFCreatorActivity {

    /**
     * Kept after parsing so getBodyViews can build table rows from the same entries that produced
     * the totals; it stays null when there are no extras or the response is not a valid JSON
     * array.
     */
    JSONArray jaResponse;
    String date;
    /**
     * Set to the array length before any entry is read, so it counts every entry, including ones
     * whose fields later fail to parse.
     */
    int billCount;
    /**
     * Sums start at zero and only grow in onCreate. If entry 2 has net_total and cash but no
     * "bank", the exception stops the loop there. total and cash then include entry 2, while bank,
     * credit and vat hold only entries 0 and 1.
     */
    double total = 0,bank=0,cash=0,credit=0,vat=0;

    /**
     * Gives an English month abbreviation and a two-digit day whatever the device language is, and
     * is used only to replace the "Today" keyword.
     */
    SimpleDateFormat sdfShow = new SimpleDateFormat("MMM dd", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, every field keeps its default, so the header shows a null date, 0 bills
        // and 0.0 amounts, and the table has no data rows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String response = extras.getString("response");
            String rcvdDate = extras.getString("date");

            // The keyword is matched ignoring case and is replaced with today's formatted date;
            // any other string is shown exactly as it was passed.
            if(rcvdDate.equalsIgnoreCase("Today")){
                date = sdfShow.format(new Date());
            }else{
                date = rcvdDate;
            }

            try {

                // A malformed response throws here, before jaResponse is assigned, so billCount
                // and every sum stay 0.
                jaResponse = new JSONArray(response);

                billCount = jaResponse.length();
                for(int i=0; i<jaResponse.length(); i++){

                    JSONObject jsonObject = jaResponse.getJSONObject(i);

                    // getDouble throws JSONException when a key is missing or cannot be read as a
                    // number. The catch below then ends the whole loop, not just this entry.
                    total = total + jsonObject.getDouble("net_total");
                    cash = cash + jsonObject.getDouble("cash");
                    bank = bank + jsonObject.getDouble("bank");
                    credit = credit + jsonObject.getDouble("credit");
                    vat = vat + jsonObject.getDouble("vat_amount");


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Relies on super.onCreate having already set the base activity's content view, otherwise
        // findViewById would find nothing.
        Button button = findViewById(R.id.buttonSendEmail);

        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));

        button.setText("Share");

        // The file is named "Bill". Both callbacks only show a toast, so sharing happens
        // separately in onNextClicked.
        createPDF("Bill", new PDFUtil.PDFUtilListener() {
            @Override
            public void pdfGenerationSuccess(File savedPDFFile) {
                Toast.makeText(getApplicationContext(), "Bill generated", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void pdfGenerationFailure(Exception exception) {
                Toast.makeText(getApplicationContext(), "Bill not generated", Toast.LENGTH_SHORT).show();
            }
        });





    }

    @Override
    protected PDFHeaderView getHeaderView(int pageIndex) {
        // The whole header tree is built on every call, but only page 0 returns it; every later
        // page gets an empty header view.
        PDFHeaderView headerView = new PDFHeaderView(getApplicationContext());

        PDFHorizontalView horizontalView = new PDFHorizontalView(getApplicationContext());
        PDFHorizontalView horizontalView1 = new PDFHorizontalView(getApplicationContext());


        // Weight 0 with a top margin of 10 makes this first row a fixed blank band at the top of
        // the header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.setMargins(0, 10, 0, 0);
        horizontalView1.setLayout(layoutParams);

        PDFVerticalView verticalView = new PDFVerticalView(getApplicationContext());
        // verticalView and verticalView2 each get weight 2 and never receive children, so
        // horizontalView1 only adds spacing.
        LinearLayout.LayoutParams textViewLayoutParamsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);

        // Company details go into this view, which is not attached to the header
        PDFVerticalView pdfVerticalView = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        PDFVerticalView verticalView2 = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams textViewLayoutParamsTitle1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);

        verticalView.setLayout(textViewLayoutParamsTitle);
        verticalView2.setLayout(textViewLayoutParamsTitle1);

        // These texts and separators go into pdfVerticalView, which never reaches headerView, so
        // none of them appear in the PDF.
        PDFTextView pdfCompanyTitleTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.H3);
        pdfCompanyTitleTextView.setText("objCompany.name");
        pdfCompanyTitleTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        pdfCompanyTitleTextView.getView().setGravity(Gravity.CENTER);
        pdfCompanyTitleTextView.getView().setTypeface(pdfCompanyTitleTextView.getView().getTypeface(), Typeface.BOLD);
        pdfVerticalView.addView(pdfCompanyTitleTextView);

        PDFTextView pdfPlaceTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfPlaceTextView.setText("objCompany.place");
        pdfPlaceTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        pdfPlaceTextView.getView().setGravity(Gravity.CENTER);
        pdfVerticalView.addView(pdfPlaceTextView);

        PDFTextView pdfPhoneTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfPhoneTextView.setText("+objCompany.phone");
        pdfPhoneTextView.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        pdfPhoneTextView.getView().setGravity(Gravity.CENTER);
        pdfVerticalView.addView(pdfPhoneTextView);

        pdfVerticalView.addView(new PDFLineSeparatorView(getApplicationContext()));
        pdfVerticalView.addView(new PDFLineSeparatorView(getApplicationContext()));
        pdfVerticalView.addView(new PDFLineSeparatorView(getApplicationContext()));

        horizontalView1.addView(verticalView);
        horizontalView1.addView(verticalView2);

        headerView.addView(horizontalView1);

        PDFVerticalView verticalView3 = new PDFVerticalView(getApplicationContext());
        PDFVerticalView verticalView4 = new PDFVerticalView(getApplicationContext());
        // Both summary columns use weight 1 and split the width equally: date, bills and amount on
        // the left; cash, bank and credit on the right.
        LinearLayout.LayoutParams textViewLayoutParamsTitle3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams textViewLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        verticalView3.setLayout(textViewLayoutParamsTitle3);
        verticalView4.setLayout(textViewLayoutParams3);

        PDFTextView pdfInvoiceIdTextView3 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfInvoiceIdTextView3.setText("Date" + "  :   " + date);


        PDFTextView pdfInvoiceIdTextView4 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfInvoiceIdTextView4.setText("Bills" + "  :   " + billCount);


        PDFTextView pdfInvoiceIdTextView5 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        // The doubles are joined to the label through string concatenation, so a total of 1000
        // prints as "1000.0" and 1250.5 prints as "1250.5", with no rounding or currency format.
        pdfInvoiceIdTextView5.setText("Amount" + "  :   " + total);


        PDFTextView pdfInvoiceIdTextView6 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfInvoiceIdTextView6.setText("Cash" + "    :   " + cash);

        PDFTextView pdfInvoiceIdTextView7 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfInvoiceIdTextView7.setText("Bank" + "    :   " + bank);

        PDFTextView pdfInvoiceIdTextView8 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pdfInvoiceIdTextView8.setText("Credit" + "    :   " + credit);

        verticalView3.addView(pdfInvoiceIdTextView3);
        verticalView3.addView(pdfInvoiceIdTextView4);
        verticalView3.addView(pdfInvoiceIdTextView5);

        verticalView4.addView(pdfInvoiceIdTextView6);
        verticalView4.addView(pdfInvoiceIdTextView7);
        verticalView4.addView(pdfInvoiceIdTextView8);

        // A white separator is invisible and only adds a gap under the left column.
        PDFLineSeparatorView lineSeparatorView = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        verticalView3.addView(lineSeparatorView);

        horizontalView.addView(verticalView3);
        horizontalView.addView(verticalView4);

        headerView.addView(horizontalView);

        // Page 0 is the first page, so the summary appears once, at the top of the report.
        if (pageIndex == 0) {

            return headerView;
        } else {

            return new PDFHeaderView(getApplicationContext());
        }
    }

    @Override
    protected PDFFooterView getFooterView(int pageIndex) {

        return null;
    }

    @Override
    protected PDFBody getBodyViews() {
        PDFBody pdfBody = new PDFBody();

        // A white, 8-unit-high separator works as blank space above the table rather than as a
        // visible line.
        PDFLineSeparatorView lineSeparatorView0 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        lineSeparatorView0.setLayout(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0));
        pdfBody.addView(lineSeparatorView0);

        PDFLineSeparatorView lineSeparatorView1 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        pdfBody.addView(lineSeparatorView1);

        // Table Data
        int[] relativeWidths = {15, 15, 55, 15};


        // Create Header
        PDFTableView.PDFTableRowView tableHeader = new PDFTableView.PDFTableRowView(getApplicationContext());

        PDFTextView headerS = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);

        headerS.setText("Sl.No");
        headerS.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeader.addToRow(headerS);

        PDFTextView headerB = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        headerB.setText("Bill No.");
        headerB.getView().setGravity(Gravity.START);
        tableHeader.addToRow(headerB);

        PDFTextView headerP = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        headerP.setText("Customer");
        headerP.getView().setGravity(Gravity.START);
        tableHeader.addToRow(headerP);

        PDFTextView headerQ = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        headerQ.setText("Amount");
        headerQ.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeader.addToRow(headerQ);

        // Adds 10 units of space above and below the column titles only; data rows get their
        // spacing from separator rows instead.
        tableHeader.setPadding(0, 10, 0, 10);

        PDFTableView.PDFTableRowView space = new PDFTableView.PDFTableRowView(getApplicationContext());

        // Create table
        PDFTableView pdfTableView = new PDFTableView(getApplicationContext(), tableHeader, space);

        // Skipped when parsing failed, so the table then has only its header row and the closing
        // gap added after this block.
        if(jaResponse!=null){
            for(int i=0; i<jaResponse.length(); i++){

                // Each entry has its own try, so a bad entry is dropped and later ones still
                // render. Its row is never added because addRow comes after every getter. The
                // serial number still uses i, so if entry 1 fails the rows read 1 and 3.
                try {

                    JSONObject jsonObject = jaResponse.getJSONObject(i);

                    PDFTableView.PDFTableRowView tableRow = new PDFTableView.PDFTableRowView(getApplicationContext());

                    PDFTextView sl = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    // The addition runs before the concatenation, so i = 0 prints "1" rather than
                    // "01".
                    sl.setText(i+1 + "");
                    sl.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(sl);

                    PDFTextView bs = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    bs.setText(jsonObject.getString("order_id"));
                    bs.getView().setGravity(Gravity.START);
                    tableRow.addToRow(bs);

                    PDFTextView cts = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    cts.setText(jsonObject.getString("customer_name"));
                    cts.getView().setGravity(Gravity.START);
                    tableRow.addToRow(cts);

                    // This local name hides the total field, so the cell shows only this bill's
                    // net_total, not the running sum.
                    PDFTextView total = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    total.setText(jsonObject.getDouble("net_total")+"");
                    total.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(total);

                    // The 10-unit gap between the column titles and the first data row is added
                    // only with entry 0. If entry 0 fails to parse, that gap is missing.
                    if (i==0) {
                        PDFLineSeparatorView lineSeparatorTable1 = new PDFLineSeparatorView(getApplicationContext());
                        LinearLayout.LayoutParams lineLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
                        lineSeparatorTable1.setLayout(lineLayoutParams1);
                        pdfTableView.addSeparatorRow(lineSeparatorTable1);
                    }

                    pdfTableView.addRow(tableRow);

                    // Each data row is followed by a 10-unit gap, a 1-unit black rule and another
                    // 10-unit gap, so bills are visibly divided.
                    PDFLineSeparatorView lineSeparatorTable22 = new PDFLineSeparatorView(getApplicationContext());
                    LinearLayout.LayoutParams lineLayoutParams11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
                    lineSeparatorTable22.setLayout(lineLayoutParams11);
                    pdfTableView.addSeparatorRow(lineSeparatorTable22);

                    PDFLineSeparatorView lineSeparatorTable2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
                    LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    lineSeparatorTable2.setLayout(lineLayoutParams);
                    pdfTableView.addSeparatorRow(lineSeparatorTable2);

                    PDFLineSeparatorView lineSeparatorTable23 = new PDFLineSeparatorView(getApplicationContext());
                    LinearLayout.LayoutParams lineLayoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
                    lineSeparatorTable23.setLayout(lineLayoutParams12);
                    pdfTableView.addSeparatorRow(lineSeparatorTable23);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Pads the table to five rows using the array length, not the number of rows that
            // rendered. For example, 2 entries give 5 − 2 = 3 blank rows, which have no separators
            // between them.
            if(jaResponse.length()<5){

                int emptyRows = 5-jaResponse.length();

                for(int i=0; i<emptyRows; i++){

                    PDFTableView.PDFTableRowView tableRow = new PDFTableView.PDFTableRowView(getApplicationContext());

                    PDFTextView sls = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    sls.setText("");
                    sls.getView().setGravity(Gravity.START);
                    tableRow.addToRow(sls);

                    PDFTextView ss = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    ss.setText("");
                    ss.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(ss);

                    PDFTextView bls = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    bls.setText("");
                    bls.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(bls);

                    PDFTextView pls = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    pls.setText("");
                    pls.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(pls);

                    pdfTableView.addRow(tableRow);

                }

            }

        }

        // Added even when jaResponse is null, so the table always ends with a 10-unit gap.
        PDFLineSeparatorView lineSeparatorTable21 = new PDFLineSeparatorView(getApplicationContext());
        LinearLayout.LayoutParams lineLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10);
        lineSeparatorTable21.setLayout(lineLayoutParams1);
        pdfTableView.addSeparatorRow(lineSeparatorTable21);


        // The relative widths 15, 15, 55 and 15 add up to 100. They map in addToRow order to
        // serial number, bill number, customer and amount, so the customer column gets just over
        // half the width.
        pdfTableView.setColumnWidth(relativeWidths);

        pdfBody.addView(pdfTableView);




        return pdfBody;
    }

    @Override
    protected void onNextClicked(File savedPDFFile) {

        Uri path = Uri.fromFile(savedPDFFile);

        // The authority must match a FileProvider declared for this package with a path covering
        // the saved file; otherwise getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedPDFFile);

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        // The wildcard MIME type lets the chooser offer every app that handles ACTION_SEND, not
        // just PDF viewers.
        sendIntent.setType("*/*");

        sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

        // Wrapping the intent in a chooser shows an app picker titled "Send Bill..." each time,
        // instead of going to a default app.
        startActivity(Intent.createChooser(sendIntent, "Send Bill..."));
    }


}
