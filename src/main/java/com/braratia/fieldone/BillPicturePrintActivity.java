/*
 * Shows a finished bill as a picture and sends that picture to a receipt printer or to another
 * app. onCreate does all the filling once: it reads the bill head and extra amounts from the
 * intent, and takes the company from the company_* extras when company_name is present or from the
 * database otherwise. It turns the temp bill rows into six parallel text lists for
 * BillScreenShotAdapter while summing quantity and price. The print and share buttons both call
 * billPicture, which redraws mainBillLayout into a fresh bitmap, so they only work once the layout
 * has been measured on screen.
 */
package com.braratia.fieldone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.Adapters.BillScreenShotAdapter;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.DataModels.ItemReportObj;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.PrintBillHandler;

import net.glxn.qrgen.android.QRCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The bill as a picture, for bill types other than Classic. The lines come from the temp bill
 * rows, the head and amounts from the extras; the company_* extras (the settings' test print)
 * stand in for the stored company. Print sends the picture to the printer, share sends it to
 * another app.
 */
public class BillPicturePrintActivity extends AppCompatActivity {
    RecyclerView recyBills;
    ConstraintLayout mainBillLayout;
    TextView txtCompany, txtPlace, txtCustomerName, txtCustomerVat, txtPhone, txtVat,
            txtBillNo, txtBillTime,
            txtTotalQty, txtTotalPrice, txtCharge, txtDiscount, txtVatTotal, txtNetTotal;
    LinearLayout lyCharge, lyDiscount, lyVat;
    ImageView imgLogo, imgQrCode;
    Button btnPrint, btnShare, btnBack;
    /**
     * Parallel lists with one entry per temp bill row, in row order; index i of each list
     * describes the same line, and the adapter reads them by position.
     */
    List<String> sl, name, foreign_name, price, qty, total;
    /**
     * Running sums built in onCreate from zero; nothing resets them, so each activity instance
     * makes exactly one pass over the rows.
     */
    int totalQty = 0;
    /**
     * discount, charge and vatTotal come from intent extras and default to 0 when absent, which
     * also hides their lines further down.
     */
    double totalPrice = 0, discount, charge, vatTotal, netTotal;
    String bill, time, date, customer, customerVat, qrcode;
    CompanyObj objCompany;
    List<ItemReportObj> results;
    DBase dbm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_picture_print_2_inch);

        recyBills = findViewById(R.id.recyBillItems);
        mainBillLayout = findViewById(R.id.mainBillLayout);
        btnPrint = findViewById(R.id.btnPrint);
        btnShare = findViewById(R.id.btnShare);
        btnBack = findViewById(R.id.btnBack);

        imgLogo = findViewById(R.id.imageView8);
        txtCompany = findViewById(R.id.txtCompany);
        txtPlace = findViewById(R.id.txtPlace);
        txtPhone = findViewById(R.id.txtMobile);
        txtVat = findViewById(R.id.txtVat);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtCustomerVat = findViewById(R.id.txtCustomerVat);

        txtBillTime = findViewById(R.id.txtBillDate);
        txtBillNo = findViewById(R.id.txtBillNo);

        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        txtTotalQty = findViewById(R.id.txtTotalQty);
        lyCharge = findViewById(R.id.lyCharge);
        lyDiscount = findViewById(R.id.lyDiscount);
        lyVat = findViewById(R.id.lyVat);
        txtCharge = findViewById(R.id.txtCharge);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtVatTotal = findViewById(R.id.txtTotalVat);
        txtNetTotal = findViewById(R.id.txtNetTotal);
        imgQrCode = findViewById(R.id.imgQrCode);

        Intent intent = getIntent();
        bill = intent.getStringExtra("bill_no");
        date = intent.getStringExtra("date");
        time = intent.getStringExtra("time");
        customer = intent.getStringExtra("customer");
        customerVat = intent.getStringExtra("customer_vat");
        charge = intent.getDoubleExtra("charge", 0);
        discount = intent.getDoubleExtra("discount", 0);
        vatTotal = intent.getDoubleExtra("vat", 0);
        qrcode = intent.getStringExtra("qrcode");

        dbm = new DBase(getApplicationContext());
        // The presence of company_name alone picks the extras; the other company_* extras may then
        // be missing, and a missing printer width falls back to 2, which prints at 384 dots.
        if (intent.hasExtra("company_name")) {
            objCompany = new CompanyObj("0", intent.getStringExtra("company_name"),
                    intent.getStringExtra("company_address"), intent.getStringExtra("company_phone"),
                    intent.getStringExtra("company_vat"), intent.getIntExtra("company_printer_width", 2),
                    intent.getByteArrayExtra("company_logo"));
        } else {
            objCompany = dbm.getCompanyDetails();
        }

        // An empty logo array is treated like no logo, so the image view is removed rather than
        // shown empty.
        if (objCompany.logo != null && objCompany.logo.length > 0) {
            imgLogo.setImageBitmap(BitmapFactory.decodeByteArray(objCompany.logo, 0, objCompany.logo.length));
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        txtCompany.setText(objCompany.name);
        txtPlace.setText(objCompany.place);
        txtPhone.setText("Mobile : " + objCompany.phone);
        // A VAT number of "0" hides the VAT line, as on the text bills; so do a customer of "0" or
        // blank and a blank customer VAT.
        if (!objCompany.vat_number.trim().equalsIgnoreCase("0")) {
            txtVat.setText("VAT : " + objCompany.vat_number);
        } else {
            txtVat.setVisibility(View.GONE);
        }
        if (customer.equals("0") || customer.trim().equals("")) {
            txtCustomerName.setVisibility(View.GONE);
        } else {
            txtCustomerName.setText("Customer : " + customer);
        }
        if (customerVat.equals("0") || customerVat.trim().equals("")) {
            txtCustomerVat.setVisibility(View.GONE);
        } else {
            txtCustomerVat.setText("Customer VAT : " + customerVat);
        }

        txtBillTime.setText(date + " " + time);
        txtBillNo.setText(bill);

        // getTempBill takes no bill number, so the picture shows whatever rows the temp bill table
        // holds at this moment.
        results = dbm.getTempBill();

        sl = new ArrayList<>();
        name = new ArrayList<>();
        foreign_name = new ArrayList<>();
        price = new ArrayList<>();
        qty = new ArrayList<>();
        total = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            ItemReportObj obj = results.get(i);
            totalQty = totalQty + obj.qty;
            totalPrice = totalPrice + obj.total;
            // Serial numbers count from 1 in row order.
            sl.add("" + (i + 1));
            name.add(obj.name);
            // a row saved without a foreign name reads back as null
            foreign_name.add(obj.foreign_name == null ? "" : obj.foreign_name);
            // Prices drop a trailing .0 (12.0 shows as 12) while line totals always keep two
            // decimals, so a price of 4.5 with quantity 2 shows 4.5 and 9.00.
            price.add(getFormatString(obj.price));
            qty.add(obj.qty + "");
            total.add(String.format(Locale.ENGLISH, "%.2f", obj.total));
        }
        BillScreenShotAdapter adapter = new BillScreenShotAdapter(this, sl, name, price, qty, total, foreign_name, objCompany.width);
        recyBills.setLayoutManager(new LinearLayoutManager(this));
        recyBills.setAdapter(adapter);
        txtTotalQty.setText(totalQty + "");
        txtTotalPrice.setText(String.format(Locale.ENGLISH, "%.2f", totalPrice));
        txtCharge.setText(String.format(Locale.ENGLISH, "%.2f", charge));
        txtDiscount.setText(String.format(Locale.ENGLISH, "%.2f", discount));
        txtVatTotal.setText(String.format(Locale.ENGLISH, "%.2f", vatTotal));
        // Only amounts above zero get a line, as on the text bills.
        lyCharge.setVisibility(charge > 0 ? View.VISIBLE : View.GONE);
        lyDiscount.setVisibility(discount > 0 ? View.VISIBLE : View.GONE);
        lyVat.setVisibility(vatTotal > 0 ? View.VISIBLE : View.GONE);
        // Discount is subtracted and the rest added whether or not their lines are visible; for
        // example 100.00 in lines, 10 discount, 5 charge and 14.25 VAT give 109.25.
        netTotal = (totalPrice - discount) + charge + vatTotal;
        txtNetTotal.setText(String.format(Locale.ENGLISH, "%.2f", netTotal));

        // The qrcode extra is encoded as given into a 250 by 250 pixel bitmap, which the layout
        // then sizes on screen.
        imgQrCode.setImageBitmap(QRCode.from(qrcode).withSize(250, 250).bitmap());

        btnBack.setOnClickListener(v -> finish());

        btnPrint.setOnClickListener(v -> {
            // From Android 12 on, Bluetooth printing needs BLUETOOTH_CONNECT; without it this tap
            // only asks for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    BillPicturePrintActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BillPicturePrintActivity.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 2);
                return;
            }
            // Receipt printers print 384 dots a line on 2-inch paper and 576 on 3-inch.
            int dots = objCompany.width == 4 ? 576 : 384;
            // The picture is redrawn on each tap, so it reflects the layout as it stands now.
            Bitmap bitmap = billPicture();
            // Height is scaled by the same factor as width to keep the aspect: a 720 by 1800
            // picture becomes 384 by round(1800 * 384 / 720) = 960.
            Bitmap printable = Bitmap.createScaledBitmap(bitmap, dots, Math.round((float) bitmap.getHeight() * dots / bitmap.getWidth()), true);
            new PrintBillHandler(BillPicturePrintActivity.this).printImageBill(objCompany, printable);
        });

        btnShare.setOnClickListener(v -> {
            // insertImage saves the picture in the shared image store and returns its content
            // address as a string, or null when saving fails, which the toast reports.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), billPicture(), "Bill " + bill, null);
            if (url == null) {
                Toast.makeText(getApplicationContext(), "Couldn't save the bill picture", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            // The chooser lets the user pick the receiving app; the stream extra carries the
            // address of the saved image, not the bitmap itself.
            startActivity(Intent.createChooser(share, "Share bill"));
        });
    }

    /** The bill as drawn on the screen, the whole of it even where it is scrolled away. */
    private Bitmap billPicture() {
        // The bitmap takes the layout's full measured size in ARGB_8888; with a zero width or
        // height, as before the first layout pass, createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(mainBillLayout.getWidth(), mainBillLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent areas of the views come out white in the
        // picture rather than transparent.
        canvas.drawColor(Color.WHITE);
        // draw paints the view and its children as laid out into this canvas, without putting
        // anything on screen.
        mainBillLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Drops a trailing ".0" from the amount's default string form: 12.0 becomes "12", while 12.5
     * stays "12.5".
     */
    public String getFormatString(double amount) {
        String data = amount + "";
        // The check passes only when the first .0 found is the last two characters: for 10.05, .0
        // is at index 2 while length minus 2 is 3, so the string stays whole.
        if (data.indexOf(".0") == data.length() - 2) {
            data = data.substring(0, data.length() - 2);
        }
        return data;
    }
}
