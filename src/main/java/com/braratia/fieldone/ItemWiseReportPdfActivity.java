/*
 * Renders the item-wise report as a PDF table through the PDFCreatorActivity base class and offers
 * the saved file for sharing. onCreate parses the "response" extra into jaResponse, relabels the
 * send button as Share and then calls createPDF; getBodyViews reads jaResponse, so the parse comes
 * first. The body is a table of serial number, item name, unit, quantity, rate and line total, one
 * row per array element, padded with blank rows when there are fewer than five. Header and footer
 * views are null. onNextClicked takes the saved file and opens a share chooser for it.
 */
package com.braratia.fieldone;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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
import com.tejpratapsingh.pdfcreator.views.basic.PDFLineSeparatorView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFTextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemWiseReportPdfActivity extends PDFCreatorActivity {
    /**
     * Stays null when the intent has no extras or the text does not parse as an array.
     */
    JSONArray jaResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String order_array = extras.getString("response");
            try {
                jaResponse = new JSONArray(order_array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This class never calls setContentView, so the button comes from the layout the base
        // class sets up in super.onCreate.
        Button button = findViewById(R.id.buttonSendEmail);
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary));
        button.setText("Share");

        // The callbacks only show a toast; sharing the saved file happens in onNextClicked.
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
        // No header, so each page carries only the body.
        return null;
    }

    @Override
    protected PDFBody getBodyViews() {
        PDFBody pdfBody = new PDFBody();
        // White separators act as blank vertical space at the top, the first 8 pixels high.
        PDFLineSeparatorView separatorView = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        separatorView.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8, 0f));
        pdfBody.addView(separatorView);

        PDFLineSeparatorView separatorView2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        pdfBody.addView(separatorView2);


        // Widths map by position onto the six header cells: Sl.No 15, Item Name 40, Unit 15, Qty.
        // 10, Rate 10, Total 15.
        int[] columnWidths = {15, 40, 15, 10, 10, 15};

        PDFTableView.PDFTableRowView tableHeader = new PDFTableView.PDFTableRowView(getApplicationContext());

        PDFTextView slno = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        slno.setText("Sl.No");
        slno.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeader.addToRow(slno);

        PDFTextView pname = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        pname.setText("Item Name");
        pname.getView().setGravity(Gravity.START);
        tableHeader.addToRow(pname);

        PDFTextView unit = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        unit.setText("Unit");
        unit.getView().setGravity(Gravity.START);
        tableHeader.addToRow(unit);

        PDFTextView quantity = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        quantity.setText("Qty.");
        quantity.getView().setGravity(Gravity.END);
        tableHeader.addToRow(quantity);

        PDFTextView price_unit = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        price_unit.setText("Rate");
        price_unit.getView().setGravity(Gravity.END);
        tableHeader.addToRow(price_unit);

        PDFTextView price_total = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        price_total.setText("Total");
        price_total.getView().setGravity(Gravity.END);
        tableHeader.addToRow(price_total);

        // Adds 10 pixels above and below the header text.
        tableHeader.setPadding(0, 10, 0, 10);

        // An empty row passed to the table constructor as its first row.
        PDFTableView.PDFTableRowView tableRowView1 = new PDFTableView.PDFTableRowView(getApplicationContext());

        PDFTableView pdfTableView = new PDFTableView(getApplicationContext(), tableHeader, tableRowView1);
        // With a null array, both the data loop and the blank-row padding are skipped, leaving the
        // header, the empty row and the closing gap.
        if (jaResponse != null) {
            for (int i = 0; i < jaResponse.length(); i++) {
                // The try is per element: a missing key throws before addRow, so that element gets
                // no row, and since serials use i + 1 a gap appears, as 1, 3 when element two
                // fails.
                try {
                    JSONObject joOrder = jaResponse.getJSONObject(i);

                    PDFTableView.PDFTableRowView dataRow = new PDFTableView.PDFTableRowView(getApplicationContext());

                    PDFTextView slno1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    slno1.setText("" + (i + 1));
                    slno1.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    dataRow.addToRow(slno1);

                    PDFTextView pname1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    pname1.setText(joOrder.getString("product_name"));
                    pname1.getView().setGravity(Gravity.START);
                    dataRow.addToRow(pname1);

                    PDFTextView unit_unit = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    unit_unit.setText(joOrder.getString("unit_name"));
                    unit_unit.getView().setGravity(Gravity.START);
                    dataRow.addToRow(unit_unit);

                    PDFTextView quantity1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    quantity1.setText(joOrder.getString("qty"));
                    quantity1.getView().setGravity(Gravity.END);
                    dataRow.addToRow(quantity1);

                    // Rate is printed as a double's text, unrounded: price "100" with qty "3"
                    // prints 33.333333333333336.
                    PDFTextView price_unit1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    // "price" is the line total, so the Rate column prints it divided by qty.
                    price_unit1.setText("" + (Double.parseDouble(joOrder.getString("price")) / Double.parseDouble(joOrder.getString("qty"))));
                    price_unit1.getView().setGravity(Gravity.END);
                    dataRow.addToRow(price_unit1);

                    PDFTextView price_total1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    // The Total column prints the "price" field, the line total, as received.
                    price_total1.setText(joOrder.getString("price"));
                    price_total1.getView().setGravity(Gravity.END);
                    dataRow.addToRow(price_total1);

                    // Only before the first data row, an extra 10-pixel gap separates it from the
                    // header.
                    if (i==0) {
                        PDFLineSeparatorView lineSeparatorView1 = new PDFLineSeparatorView(getApplicationContext());
                        lineSeparatorView1.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
                        pdfTableView.addSeparatorRow(lineSeparatorView1);
                    }

                    // Each data row is followed by a 10-pixel gap, a 1-pixel black rule and
                    // another 10-pixel gap.
                    pdfTableView.addRow(dataRow);
                    PDFLineSeparatorView lineSeparatorView = new PDFLineSeparatorView(getApplicationContext());
                    lineSeparatorView.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
                    pdfTableView.addSeparatorRow(lineSeparatorView);

                    PDFLineSeparatorView lineSeparatorView1 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
                    lineSeparatorView1.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    pdfTableView.addSeparatorRow(lineSeparatorView1);

                    PDFLineSeparatorView lineSeparatorView2 = new PDFLineSeparatorView(getApplicationContext());
                    lineSeparatorView2.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
                    pdfTableView.addSeparatorRow(lineSeparatorView2);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Pads the table to five rows, as two elements give three blank rows of five empty
            // text cells each.
            if (jaResponse.length() < 5) {
                int left_rows = 5 - jaResponse.length();
                for (int i = 0; i < left_rows; i++) {
                    PDFTableView.PDFTableRowView dataRow1 = new PDFTableView.PDFTableRowView(getApplicationContext());

                    PDFTextView pname2 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    pname2.setText("");
                    pname2.getView().setGravity(Gravity.START);

                    dataRow1.addToRow(pname2);


                    PDFTextView slno2 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    slno2.setText("");
                    slno2.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    dataRow1.addToRow(slno2);

                    PDFTextView unit1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    unit1.setText("");
                    unit1.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    dataRow1.addToRow(unit1);

                    PDFTextView qty2 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    qty2.setText("");
                    qty2.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    dataRow1.addToRow(qty2);

                    PDFTextView rate2 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    rate2.setText("");
                    rate2.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    dataRow1.addToRow(rate2);

                    pdfTableView.addRow(dataRow1);
                }
            }
        }

        // A closing 10-pixel gap is added whether or not any rows were drawn.
        PDFLineSeparatorView lineSeparatorView = new PDFLineSeparatorView(getApplicationContext());
        lineSeparatorView.setLayout(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
        pdfTableView.addSeparatorRow(lineSeparatorView);

        // Column widths are applied after every row has been added.
        pdfTableView.setColumnWidth(columnWidths);

        pdfBody.addView(pdfTableView);

        return pdfBody;
    }

    @Override
    protected PDFFooterView getFooterView(int pageIndex) {
        return null;
    }

    @Override
    protected void onNextClicked(File savedPDFFile) {

        Uri fileUri = Uri.fromFile(savedPDFFile);

        // FileProvider builds a content URI for the authority "<package>.provider", which must
        // match a provider declared in the app manifest or getUriForFile throws.
        Uri pdfUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedPDFFile);

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        // The wildcard type leaves any receiving app free to appear in the chooser.
        intentShareFile.setType("*/*");
        intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri);
        startActivity(Intent.createChooser(intentShareFile, "Send Bill..."));
    }
}
