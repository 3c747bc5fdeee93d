/*
 * Shows a bill preview built from the temporary bill rows in DBase and prints an image of it.
 * onCreate fills the header from fixed sample values and a default CompanyObj, hiding the customer
 * and VAT lines when their value is "0" or blank. It then copies each getTempBill row into
 * parallel string lists for BillScreenShotAdapter while summing quantities and line totals, and
 * derives the net total from those sums. The share button checks BLUETOOTH_CONNECT on Android 12
 * and later before takeScreenshot, which captures the bill layout, saves it to the media store,
 * scales it to 600 px wide and passes it to PrintBillHandler.
 */
package com.braratia.fieldone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.glxn.qrgen.android.QRCode;

public class MainActivityFirst extends AppCompatActivity {
    RecyclerView recyBills;
    ConstraintLayout mainBillLayout;
    TextView txtCompany, txtPlace, txtCustomerName, txtCustomerVat, txtPhone, txtVat,
            txtBillNo, txtBillTime,
            txtTotalQty, txtTotalPrice, txtCharge, txtDiscount, txtVatTotal, txtNetTotal;
    /**
     * Parallel lists in which index i of each list describes the same bill row, so they must stay
     * the same length for the adapter.
     */
    List<String> sl, name,foreign_name, price, qty, total;
    /**
     * Running sums filled by the loop in onCreate; they start at zero for each new activity
     * instance.
     */
    int totalQty = 0;
    double totalPrice = 0, discount, charge, vatTotal, netTotal;
    String bill, time, date, customer, customerVat;
    CompanyObj objCompany;
    ImageView imgQrCode;
    Bitmap qrBitmap;
    String qrcode = "bill";
    Button btnShare;
    List<ItemReportObj> results;
    DBase dbm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_first);


        recyBills = findViewById(R.id.recyBillItems);
        mainBillLayout = findViewById(R.id.mainBillLayout);
        btnShare=findViewById(R.id.btnShare);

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
        txtCharge = findViewById(R.id.txtCharge);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtVatTotal = findViewById(R.id.txtTotalVat);
        txtNetTotal = findViewById(R.id.txtNetTotal);
        imgQrCode = findViewById(R.id.imgQrCode);


        // Fixed sample header and charge values; the item rows themselves come from the database.
        bill = "02";
        date = "01-02-2022";
        time = "10:30 am";
        customer = "Sample Customer";
        customerVat = "1526485622";
        charge = 12.5;
        discount = 6.3;
        vatTotal = 17.4;
        qrcode = "qrcode";


        dbm = new DBase(getApplicationContext());
        objCompany = new CompanyObj("0", "Default Restaurant", "Place Name", "+9100000000", "15623265",6,new byte[0]);
        txtCompany.setText(objCompany.name);
        txtPlace.setText(objCompany.place);
        txtPhone.setText("Mobile : " + objCompany.phone);
        // A VAT number of "0" means none, so the VAT line is hidden rather than left blank.
        if (!objCompany.vat_number.equalsIgnoreCase("0")) {
            txtVat.setText("VAT : " + objCompany.vat_number);
        } else {
            txtVat.setVisibility(View.GONE);
        }
        // A customer value of "0", an empty string or only whitespace hides the line; the same
        // rule applies to the customer VAT below.
        if (customer.equals("0") || customer.trim().equals("")) {
            txtCustomerName.setVisibility(View.GONE);
        } else {
            txtCustomerName.setText(customer);
        }
        if (customerVat.equals("0") || customerVat.trim().equals("")) {
            txtCustomerVat.setVisibility(View.GONE);
        } else {
            txtCustomerVat.setText(customerVat);
        }


        txtBillTime.setText(date + " " + time);
        txtBillNo.setText(bill);


        results = dbm.getTempBill();

        sl = new ArrayList<>();
        name = new ArrayList<>();
        foreign_name=new ArrayList<>();
        price = new ArrayList<>();
        qty = new ArrayList<>();
        total = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            ItemReportObj obj = results.get(i);
            totalQty = totalQty + obj.qty;
            totalPrice = totalPrice + obj.total;
            sl.add("" + (i + 1));
            name.add(obj.name);
            foreign_name.add(obj.foreign_name);
            price.add(obj.price + "");
            qty.add(obj.qty + "");

            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is,
            // so 3.456 always shows as "3.46".
            total.add(String.format(Locale.ENGLISH, "%.2f", obj.total));
        }
        BillScreenShotAdapter adapter = new BillScreenShotAdapter(this, sl, name, price, qty, total,foreign_name,objCompany.width);
        recyBills.setLayoutManager(new LinearLayoutManager(this));
        recyBills.setAdapter(adapter);
        txtTotalQty.setText(totalQty + "");
        txtTotalPrice.setText(String.format(Locale.ENGLISH, "%.2f", totalPrice));
        txtCharge.setText(String.format(Locale.ENGLISH, "%.2f", charge));
        txtDiscount.setText(String.format(Locale.ENGLISH, "%.2f", discount));
        txtVatTotal.setText(String.format(Locale.ENGLISH, "%.2f", vatTotal));
        // The discount is subtracted before the charge and VAT are added. For example, a line sum
        // of 100.00 gives 100 - 6.3 + 12.5 + 17.4 = 123.60.
        netTotal = (totalPrice - discount) + charge + vatTotal;
        txtNetTotal.setText(String.format(Locale.ENGLISH, "%.2f", netTotal));

        // Encodes qrcode as a 250 by 250 pixel bitmap.
        qrBitmap = QRCode.from(qrcode).withSize(250, 250).bitmap();
        imgQrCode.setImageBitmap(qrBitmap);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S). When it is not
                // yet granted, this tap only requests it with request code 2 and prints nothing;
                // older versions go straight to printing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(MainActivityFirst.this, Manifest.permission.BLUETOOTH_CONNECT)!= PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivityFirst.this,new String[]{Manifest.permission.BLUETOOTH_CONNECT},2);
                    }
                    else {
                        takeScreenshot(mainBillLayout);
                    }
                }
                else {
                    takeScreenshot(mainBillLayout);
                }

            }
        });

    }


    private void takeScreenshot(View view) {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        try {
            // The layout must be drawn into its cache before it can be read; createBitmap then
            // makes a separate bitmap from that cache.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
            Uri imageUri = Uri.parse(url);

            // Scales to 600 px wide and keeps the aspect ratio: a 1080 by 1920 capture becomes 600
            // by round(1920*600/1080) = 600 by 1067.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 600, Math.round((float) bitmap.getHeight() * 600 / bitmap.getWidth()), true);

            PrintBillHandler printBill=new PrintBillHandler(this);
            printBill.printImageBill(objCompany,newBitmap);

        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(this, "Couldn't print the bill", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the given file in whichever app handles ACTION_VIEW for images.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Removes a trailing ".0" from the double's text. For 12.0, "12.0" has ".0" at index 2, which
     * equals length minus 2, so it returns "12". For 12.5, neither pattern is found at the end, so
     * it returns "12.5" unchanged. indexOf uses the first match only.
     */
    public String getFormatString(double amount) {
        String data = amount + "";
        if (data.indexOf(".0") == data.length() - 2) {
            data = data.substring(0, data.length() - 2);
        } else if (data.indexOf(".00") == data.length() - 3) {
            data = data.substring(0, data.length() - 3);
        }
        return data;
    }
}
