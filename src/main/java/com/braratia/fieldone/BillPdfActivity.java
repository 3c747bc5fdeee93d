/*
 * Renders a bill as a PDF from the temporary bill rows in the local database and the bill details
 * passed in the launching intent, then lets the user share the saved file. onCreate first collects
 * everything into fields: the intent extras, the company details (with a placeholder fallback),
 * the summed quantities and line totals, and a QR bitmap. Only after that does it call createPDF.
 * The overridden header, body, footer and watermark methods read those fields to build the pages,
 * so the order inside onCreate matters. The body table ends with summary rows built by
 * getTableRowTotal, and onNextClicked hands the file to other apps through a FileProvider URI.
 */
package com.braratia.fieldone;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.DataModels.ItemReportObj;
import com.braratia.fieldone.Database.DBase;
import com.tejpratapsingh.pdfcreator.activity.PDFCreatorActivity;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;
import com.tejpratapsingh.pdfcreator.views.PDFBody;
import com.tejpratapsingh.pdfcreator.views.PDFFooterView;
import com.tejpratapsingh.pdfcreator.views.PDFHeaderView;
import com.tejpratapsingh.pdfcreator.views.PDFTableView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFHorizontalView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFImageView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFLineSeparatorView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFTextView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFVerticalView;

import java.io.File;
import java.util.List;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

/**
 * State is filled once in onCreate and then only read by the page-building overrides; netTotal is
 * the exception, because it is computed while the body is built.
 */
public class BillPdfActivity extends PDFCreatorActivity {

    DBase dbm;

    List<ItemReportObj> results;
    CompanyObj objCompany;
    /**
     * Sum of qty over every temp bill row, shown in the Qty column of the Sub Total row.
     */
    int totalQty = 0;
    /**
     * Sum of each row's total field, not price times qty; it is the starting point of the Net
     * Total.
     */
    double totalPrice = 0;
    /**
     * A 250 by 250 QR image that appears at the top right of the first-page header.
     */
    Bitmap qrBitmap;
    /**
     * Overwritten in onCreate by the qrcode extra, so this initial value only lasts until then.
     */
    String qrcode = "Bill";
    /**
     * Set only inside getBodyViews, from the subtotal and the three adjustments below.
     */
    double netTotal;
    String bill="0";
    String date,time,customer,customerVat;
    /**
     * Used as absolute amounts in the Net Total, not as rates; each one is 0 when its extra is
     * missing.
     */
    double vat,charge,discount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout's email button is relabelled Share to match what onNextClicked does with
        // the saved file.
        Button button = findViewById(R.id.buttonSendEmail);
        button.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.primary));
        button.setText("Share");

        bill = getIntent().getStringExtra("bill_no");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        customer = getIntent().getStringExtra("customer");
        // customer_vat is expected to be present, because getHeaderView calls trim on it without a
        // null check.
        customerVat = getIntent().getStringExtra("customer_vat");
        vat = getIntent().getDoubleExtra("vat",0);
        charge = getIntent().getDoubleExtra("charge",0);
        discount = getIntent().getDoubleExtra("discount",0);
        qrcode = getIntent().getStringExtra("qrcode");

        dbm = new DBase(getApplicationContext());
        objCompany = dbm.getCompanyDetails();
        // Placeholder company details keep the header printable when no company has been stored
        // yet.
        if(objCompany == null){
            objCompany = new CompanyObj("0","Default Restaurant","Place Name","+910000000000","0",0,new byte[0]);
        }


        // These rows feed both the totals computed here and the item table in getBodyViews.
        // Example: rows with qty 2 and total 10.00, and qty 1 and total 4.50, give totalQty 3 and
        // totalPrice 14.50.
        results = dbm.getTempBill();
        for (int i = 0 ; i < results.size(); i++){
           ItemReportObj objReport = results.get(i);
            totalQty = totalQty + objReport.qty;
            totalPrice = totalPrice + objReport.total;
        }

        // Encoded before createPDF runs, since getHeaderView places this bitmap on the first page.
        qrBitmap = QRCode.from(qrcode).withSize(250, 250).bitmap();

        // Called last because the page-building overrides read every field set above. The
        // callbacks only show a toast for the outcome.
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

    /**
     * Builds a two-row header. The first row has three columns weighted 2, 1 and 2 that hold an
     * empty spacer, the centred company block and the QR image. The second row holds the bill
     * details beside an empty column.
     */
    @Override
    protected PDFHeaderView getHeaderView(int pageIndex) {

        PDFHeaderView headerView = new PDFHeaderView(getApplicationContext());

        PDFHorizontalView horizontalView = new PDFHorizontalView(getApplicationContext());
        PDFHorizontalView horizontalViewH = new PDFHorizontalView(getApplicationContext());

        // A top margin of 10 separates the first header row from the edge of the page.
        LinearLayout.LayoutParams layoutParamsHor = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0);
        layoutParamsHor.setMargins(0,10,0,0);
        horizontalViewH.setLayout(layoutParamsHor);


        // The left column never receives children, so it only balances the right-hand QR column
        // around the centred company details.
        PDFVerticalView logoView = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 2);

        PDFVerticalView companyView = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        PDFVerticalView billtView = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 2);


        logoView.setLayout(layoutParams1);
        companyView.setLayout(layoutParams2);
        billtView.setLayout(layoutParams3);

        PDFImageView logoImage = new PDFImageView(getApplicationContext());
        LinearLayout.LayoutParams layoutParamsimage = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        logoImage.setLayout(layoutParamsimage);
        logoImage.setImageBitmap(qrBitmap);
        // END gravity pushes the QR image to the right edge of its column.
        billtView.getView().setGravity(Gravity.END);
        billtView.addView(logoImage);


        PDFTextView companyName = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.H3);
        companyName.setText(objCompany.name);
        companyName.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT,0));
        companyName.getView().setGravity(Gravity.CENTER);
        // Keeps the current typeface family and adds bold to it.
        companyName.getView().setTypeface(companyName.getView().getTypeface(), Typeface.BOLD);
        companyView.addView(companyName);

        PDFTextView address = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        address.setText(objCompany.place);
        address.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT,0));
        address.getView().setGravity(Gravity.CENTER);
        companyView.addView(address);

        PDFTextView phone = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        phone.setText("Mobile : "+objCompany.phone);
        phone.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,WRAP_CONTENT,0));
        phone.getView().setGravity(Gravity.CENTER);
        companyView.addView(phone);

        // The VAT line appears only when the company VAT number is non-empty; comparing with an
        // empty string ignoring case is just an emptiness test.
        if(!objCompany.vat_number.equalsIgnoreCase("")) {
            PDFTextView vat = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
            vat.setText("VAT : " + objCompany.vat_number);
            vat.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0));
            vat.getView().setGravity(Gravity.CENTER);
            companyView.addView(vat);
        }

        // Three default separators close off the company block underneath the contact lines.
        PDFLineSeparatorView line = new PDFLineSeparatorView(getApplicationContext());
        companyView.addView(line);
        line = new PDFLineSeparatorView(getApplicationContext());
        companyView.addView(line);
        line = new PDFLineSeparatorView(getApplicationContext());
        companyView.addView(line);

        horizontalViewH.addView(logoView);
        horizontalViewH.addView(companyView);
        horizontalViewH.addView(billtView);

        headerView.addView(horizontalViewH);


        // Second header row: the bill details sit on the left, and tomView is an empty column of
        // equal weight that fills the right half.
        PDFVerticalView billView = new PDFVerticalView(getApplicationContext());
        PDFVerticalView tomView = new PDFVerticalView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 1);
        billView.setLayout(layoutParams);
        tomView.setLayout(layoutParams4);

        PDFTextView titleBill = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        // Spaces pad each label to the same length so the colons roughly line up.
        titleBill.setText("Bill No       : "+bill);

        PDFTextView date1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        date1.setText("Bill Date     : "+date + " " +time);

        PDFTextView customertxt = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        customertxt.setText("Customer      : "+customer);

        billView.addView(titleBill);
        billView.addView(date1);
        billView.addView(customertxt);

        // Customer VAT is printed only when it is neither blank after trimming nor the literal
        // "0".
        if(!customerVat.trim().equals("") && !customerVat.equals("0")) {
            PDFTextView customerVatId = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
            customerVatId.setText("Customer VAT  : " + customerVat);
            billView.addView(customerVatId);
        }

        line = new PDFLineSeparatorView(getApplicationContext());
        // A white separator acts as vertical spacing rather than as a visible rule.
        line.setBackgroundColor(Color.WHITE);
        billView.addView(line);

        horizontalView.addView(billView);
        horizontalView.addView(tomView);


        headerView.addView(horizontalView);

        // The full header is built for every page but returned only for the first. Later pages get
        // an empty header, so the bill details print once even on a multi-page bill.
        if (pageIndex == 0) {
            return headerView;
        } else {
            return new PDFHeaderView(getApplicationContext());
        }
    }

    /**
     * Builds one table: a header row, one row per temp bill item, blank padding rows, then Sub
     * Total, VAT, Charges, Discount and Net Total rows. Spacers and 1 px black rules separate the
     * parts. The method also sets netTotal as a side effect.
     */
    @Override
    protected PDFBody getBodyViews() {

        PDFBody pdfBody = new PDFBody();
        // Two white separators, the first 8 high, leave space between the page header and the
        // table.
        PDFLineSeparatorView line2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.WHITE);
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,8,0));
        pdfBody.addView(line2);

        PDFLineSeparatorView line3 = new PDFLineSeparatorView(getApplicationContext());
        line3.setBackgroundColor(Color.WHITE);
        pdfBody.addView(line3);


        // Relative widths of the five columns in cell order: Sl.No, Item Name, Price, Qty and
        // Total, summing to 100. Every row adds exactly five cells to match, including the rows
        // from getTableRowTotal.
        int columnsToDisplay[] = new int[]{10, 50, 15, 10, 15};

        PDFTableView.PDFTableRowView tableHeaderRow = new PDFTableView.PDFTableRowView(getApplicationContext());

        PDFTextView ptisl = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        ptisl.setText("Sl.No");
        ptisl.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeaderRow.addToRow(ptisl);

        PDFTextView ptiname = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        ptiname.setText("Item Name");
        ptiname.getView().setGravity(Gravity.START);
        tableHeaderRow.addToRow(ptiname);

        PDFTextView ptiprice = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        ptiprice.setText("Price");
        ptiprice.getView().setGravity(Gravity.START);
        tableHeaderRow.addToRow(ptiprice);

        PDFTextView ptiqty = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        ptiqty.setText("Qty");
        ptiqty.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeaderRow.addToRow(ptiqty);


        PDFTextView ptitotal = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        ptitotal.setText("Total");
        ptitotal.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        tableHeaderRow.addToRow(ptitotal);


        // Padding of 10 above and below sets the header row apart from the first item.
        tableHeaderRow.setPadding(0,10,0,10);

        PDFTableView.PDFTableRowView tableRowTotal = new PDFTableView.PDFTableRowView(getApplicationContext());


        // tableRowTotal is an empty row handed to the constructor; the visible totals are added
        // later as ordinary rows.
        PDFTableView pdfTableView = new PDFTableView(getApplicationContext(), tableHeaderRow, tableRowTotal);


            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    ItemReportObj record = results.get(i);
                    PDFTableView.PDFTableRowView tableRow = new PDFTableView.PDFTableRowView(getApplicationContext());

                    PDFTextView sl = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    // Serial numbers start at 1: index 0 prints 1.
                    sl.setText(""+(i+1));
                    sl.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(sl);

                    PDFTextView name = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    name.setText(record.name);
                    name.getView().setGravity(Gravity.START);
                    tableRow.addToRow(name);

                    PDFTextView price = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale, so 4.5 prints as 4.50.
                    price.setText(String.format(Locale.ENGLISH,"%.2f",record.price));
                    price.getView().setGravity(Gravity.START);
                    tableRow.addToRow(price);

                    PDFTextView qty = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    qty.setText(""+record.qty);
                    qty.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    tableRow.addToRow(qty);


                    PDFTextView total = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                    total.setText(String.format(Locale.ENGLISH,"%.2f",record.total));
                    total.getView().setGravity(Gravity.END);
                    tableRow.addToRow(total);

                    // A 10 px spacer is added once, before the first item, to separate it from the
                    // header row.
                    if(i == 0){
                        PDFLineSeparatorView line5 = new PDFLineSeparatorView(getApplicationContext());
                        line5.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
                        pdfTableView.addSeparatorRow(line5);
                    }


                    pdfTableView.addRow(tableRow);

                    // Each item is followed by a spacer, a 1 px black rule and another spacer, so
                    // the rule sits midway between items.
                    PDFLineSeparatorView line4 = new PDFLineSeparatorView(getApplicationContext());
                    line4.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
                    pdfTableView.addSeparatorRow(line4);

                    line4 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
                    line4.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,1));
                    pdfTableView.addSeparatorRow(line4);

                    PDFLineSeparatorView line6 = new PDFLineSeparatorView(getApplicationContext());
                    line6.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
                    pdfTableView.addSeparatorRow(line6);

                }

                // Pad short bills with empty rows so the table keeps at least five lines
                if(results.size() < 5){
                    // Example: 2 items give rem 3, so three blank rows follow; 5 or more items add
                    // none. Padding rows get no separators between them.
                    int rem = 5 - results.size();
                    for(int r=0;r<rem;r++) {
                        PDFTableView.PDFTableRowView tableRow = new PDFTableView.PDFTableRowView(getApplicationContext());

                        PDFTextView sl = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                        sl.setText("");
                        sl.getView().setGravity(Gravity.START);
                        tableRow.addToRow(sl);

                        PDFTextView name = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                        name.setText("");
                        name.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                        tableRow.addToRow(name);

                        PDFTextView price = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                        price.setText("");
                        price.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                        tableRow.addToRow(price);

                        PDFTextView qty = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                        qty.setText("");
                        qty.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                        tableRow.addToRow(qty);


                        PDFTextView total = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
                        total.setText("");
                        total.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                        tableRow.addToRow(total);

                        pdfTableView.addRow(tableRow);
                    }
                }
            }




        // The quantity goes through getFormatString, so an int sum of 3 prints as 3 rather than
        // 3.0; the amount shows the summed line totals to two decimals.
        PDFTableView.PDFTableRowView totalRow = getTableRowTotal("Sub Total",getFormatString(totalQty),String.format(Locale.ENGLISH,"%.2f",totalPrice));


        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,5));
        pdfTableView.addSeparatorRow(line2);

        pdfTableView.addRow(totalRow);


        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,5));
        pdfTableView.addSeparatorRow(line2);

        line2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,1));
        pdfTableView.addSeparatorRow(line2);

        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,5));
        pdfTableView.addSeparatorRow(line2);

        // The label lands in the Price column. Trailing spaces pad every summary label to nine
        // characters, the length of Sub Total and Net Total.
        PDFTableView.PDFTableRowView vatRow = getTableRowTotal("VAT      ","",String.format(Locale.ENGLISH,"%.2f",vat));
        pdfTableView.addRow(vatRow);

        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
        pdfTableView.addSeparatorRow(line2);


        PDFTableView.PDFTableRowView charges = getTableRowTotal("Charges  ","",String.format(Locale.ENGLISH,"%.2f",charge));
        pdfTableView.addRow(charges);


        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
        pdfTableView.addSeparatorRow(line2);

        PDFTableView.PDFTableRowView Discount = getTableRowTotal("Discount ","",String.format(Locale.ENGLISH,"%.2f",discount));
        pdfTableView.addRow(Discount);

        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,5));
        pdfTableView.addSeparatorRow(line2);

        line2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,1));
        pdfTableView.addSeparatorRow(line2);

        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,5));
        pdfTableView.addSeparatorRow(line2);

        // Adds charges and VAT to the summed line totals and subtracts the discount. Example:
        // 14.50 - 1.00 + 2.00 + 0.73 = 16.23.
        netTotal = totalPrice - discount + charge + vat;

        PDFTableView.PDFTableRowView Netotal = getTableRowTotal("Net Total","",String.format(Locale.ENGLISH,"%.2f",netTotal));
        pdfTableView.addRow(Netotal);

        line2 = new PDFLineSeparatorView(getApplicationContext());
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));
        pdfTableView.addSeparatorRow(line2);

        line2 = new PDFLineSeparatorView(getApplicationContext()).setBackgroundColor(Color.BLACK);
        line2.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,1));
        pdfTableView.addSeparatorRow(line2);



        // Widths are applied after all rows are added and cover the whole table.
        pdfTableView.setColumnWidth(columnsToDisplay);


        pdfBody.addView(pdfTableView);

        return pdfBody;
    }

    /**
     * Every page gets the same grey note followed by a page number counted from 1, so pageIndex 0
     * prints Page: 1.
     */
    @Override
    protected PDFFooterView getFooterView(int pageIndex) {
        PDFFooterView footerView = new PDFFooterView(getApplicationContext());

        PDFTextView pdfTextView = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.SMALL);
        // Uses the device locale, unlike the amounts, so the digits follow the local numbering.
        pdfTextView.setText(String.format(Locale.getDefault(), "Page: %d", pageIndex+1));
        pdfTextView.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0));
        pdfTextView.getView().setGravity(Gravity.CENTER_HORIZONTAL);

        PDFTextView pdfTextViewNote = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.SMALL);
        pdfTextViewNote.setText("Powered by billing.example");
        pdfTextViewNote.setTextColor(Color.GRAY);
        pdfTextViewNote.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, 0));
        pdfTextViewNote.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        footerView.addView(pdfTextViewNote);
        footerView.addView(pdfTextView);

        return footerView;
    }

    /**
     * Every page gets the same centred 100 by 100 watermark: the app logo on a red background.
     */
    @Override
    protected PDFImageView getWatermarkView(int forPage) {

        PDFImageView watermark = new PDFImageView(getApplicationContext());

        // Layout Params for watermark
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);

        watermark.setLayout(params);

        // Background color
        watermark.setBackgroundColor(Color.RED);

        watermark.setImageResource(R.drawable.image_logo);

        // Scale ratio of image inside watermark
        watermark.setImageScale(ImageView.ScaleType.FIT_CENTER);

        // Alpha on the view fades both the image and its red background to 30% opacity, so the
        // bill text stays readable over it.
        watermark.getView().setAlpha(0.3f);

        return watermark;
    }

    /**
     * Wraps the saved PDF in a content URI from the FileProvider whose authority is the package
     * name plus ".provider". That authority must be declared in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    @Override
    protected void onNextClicked(File savedPDFFile) {

        Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedPDFFile);
        // Create a share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard MIME type lets any app that accepts a stream appear in the chooser.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Send Bill..."));

    }


    /**
     * Drops a trailing ".0" from the text form of a double. Example: 3 becomes "3.0", where ".0"
     * starts at length minus 2, so "3" is returned; 2.5 stays "2.5". Values Java prints in
     * exponent form, such as 1.0E7, come back unchanged because ".0" is not at the end.
     */
    public String getFormatString(double value){
        String s = ""+value;
        if(s.indexOf(".0") == s.length() - 2){
            return s.substring(0,s.length()-2);
        }else if(s.indexOf(".00") == s.length() - 3){
            return s.substring(0,s.length()-3);
        }else {
            return s;
        }
    }


    /**
     * Builds a five-cell summary row that matches the item table's columns. The first two cells
     * are blank, the label sits under Price, qty sits under Qty and the amount is right-aligned
     * under Total. Callers pass preformatted strings, and an empty qty leaves that cell blank.
     */
    public PDFTableView.PDFTableRowView getTableRowTotal(String name, String qty, String total){
        PDFTableView.PDFTableRowView totalRow = new PDFTableView.PDFTableRowView(getApplicationContext());

        PDFTextView sl = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        sl.setText("");
        sl.getView().setGravity(Gravity.START);
        totalRow.addToRow(sl);

        PDFTextView name1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        name1.setText("");
        name1.getView().setGravity(Gravity.START);
        totalRow.addToRow(name1);

        PDFTextView price1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        price1.setText(name);
        price1.getView().setGravity(Gravity.START);
        totalRow.addToRow(price1);

        PDFTextView qty1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        qty1.setText(qty);
        qty1.getView().setGravity(Gravity.CENTER_HORIZONTAL);
        totalRow.addToRow(qty1);


        PDFTextView total1 = new PDFTextView(getApplicationContext(), PDFTextView.PDF_TEXT_SIZE.P);
        total1.setText(total);
        total1.getView().setGravity(Gravity.END);
        totalRow.addToRow(total1);

        PDFLineSeparatorView line8 = new PDFLineSeparatorView(getApplicationContext());
        line8.setBackgroundColor(Color.WHITE);
        line8.setLayout(new LinearLayout.LayoutParams(MATCH_PARENT,10));

        return totalRow;
    }


}
