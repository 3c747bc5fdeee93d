/*
 * Lets the user edit the company details and print options used on bills, save them, and print a
 * sample bill to check the setup. onCreate loads the company row from DBase and two preference
 * files, "fieldone" and "printer", into fields. The widget listeners, the printer dialog, the tax
 * and bill-type toggles and the logo picker change only those fields, and Save writes them by
 * inserting or updating the company row and committing both preference files. Deleting the logo is
 * the one edit written to the database at once. The test print reads the same fields together with
 * fixed sample bill data, and picked logos come back through onActivityResult as scaled PNG bytes.
 */
package com.braratia.fieldone;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.PrintBillHandler;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    /**
     * id holds the company row id as a string, and "0" means no row exists yet, which sends Save
     * down the insert path. printerAddress and printerName hold the chosen Bluetooth device, or
     * "0" and "Select Printer" when no printer preference was ever saved.
     */
    String companyName,address,phone,vat_number,id,printerAddress,printerName;
    /**
     * vatMode is flipped between "EX" and "IN" by the tax label. billType is flipped between
     * "Classic" and "Advanced(BETA)", and performTestPrint takes the picture route for any value
     * other than exactly "Classic".
     */
    String vatMode,billType;
    boolean isCostShow,showImage;
    /**
     * printerWidth is 2 for the first spinner entry and 4 for the second. printerType starts from
     * the stored value, 0 by default, and becomes 1 once a device is picked from the Bluetooth
     * list. printerPort is only carried from the preference to Save and to the print handler.
     */
    int printerWidth=2,printerType=0,lastSetupPrinterType=0,printerPort;
    EditText edtName,edtAddress,edtMobile,edtVat;
    Spinner spPrinterWidth;
    TextView txtDefaultPrinter;
    TextView txtTaxMode,txtBillType,txtPrintLogo;
    CheckBox checkCost,checkImages;
    Button btnTest,btnSave;
    ConstraintLayout mainParent;

    CompanyObj objCompany;
    DBase dbm;
    SharedPreferences.Editor printerPrefEditor,prefCompanyEdit;
    SharedPreferences printerPreferences,companyPreferences;

    /**
     * Logo image bytes, read from the company row or made in onActivityResult. Null or an empty
     * array means no logo, and the label and its click handler test the length for that.
     */
    byte[] logo;

    //temp bill data
    String cName="Test Customer",cVat="45786521",Date="15/10/2021",Time="03.33 pm",bNo="Test",qrcodeStr = "TEST";
    /**
     * dateY and time24 are joined as dateY+"T"+time24+"Z" into the QR timestamp. charge, discount
     * and vat go unchanged to the printer or to the picture activity.
     */
    String dateY="2021-10-15",time24 = "15:33:26";
    double charge = 15.26,discount = 3.26,vat = 1.2;
    /**
     * Parallel lists filled in onCreate, where index i of every list describes the same sample
     * item.
     */
    List<String> name,unit_name,foreign_name;
    List<Integer> qty;
    List<Double> price,amount;

    /**
     * Last decoded or scaled logo bitmap, shared by the logo dialog and onActivityResult.
     */
    Bitmap logoBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = findViewById(R.id.txtTitle);
        ImageView imgBack = findViewById(R.id.imgBack);

        txtTitle.setText("Print Settings");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        mainParent = findViewById(R.id.mainParent);
        edtName = findViewById(R.id.edtName);
        edtAddress = findViewById(R.id.edtAddress);
        edtMobile = findViewById(R.id.edtMobile);
        edtVat = findViewById(R.id.edtVatNumber);

        txtPrintLogo = findViewById(R.id.txtLogoPrint);
        txtDefaultPrinter = findViewById(R.id.txtDefaultPrinter);
        txtTaxMode = findViewById(R.id.txtTaxMode);
        txtBillType = findViewById(R.id.txtBillType);
        spPrinterWidth = findViewById(R.id.spPrinterWidth);
        checkCost = findViewById(R.id.checkCost);
        checkImages = findViewById(R.id.checkImage);

        btnTest = findViewById(R.id.btnTest);
        btnSave = findViewById(R.id.btnSave);

        // The company details are one row read through getCompanyDetails, and a null result means
        // none was saved.
        dbm = new DBase(getApplicationContext());
        objCompany = dbm.getCompanyDetails();

        if(objCompany != null){
            id = objCompany.id;
            companyName = objCompany.name;
            address = objCompany.place;
            phone = objCompany.phone;
            vat_number = objCompany.vat_number;
            printerWidth = objCompany.width;
            logo = objCompany.logo;

            // Only a non-empty logo array changes the label; otherwise the layout's own text
            // stays.
            if(logo != null && logo.length > 0)txtPrintLogo.setText("Logo Selected");

            edtName.setText(companyName);
            edtAddress.setText(address);
            edtMobile.setText(phone);
            edtVat.setText(vat_number);

            // Builds a QR payload from the saved name and VAT number with a fixed sample total of
            // 145.50 and VAT of 15.50; performTestPrint rebuilds it from the form before printing.
            qrcodeStr = getFinalTLV(companyName,vat_number,dateY+"T"+time24+"Z","145.50","15.50");
        }else{
            // Marks the missing row so that Save inserts instead of updating.
            id = "0";
        }

        companyPreferences = getSharedPreferences("fieldone", MODE_PRIVATE);
        prefCompanyEdit = companyPreferences.edit();
        isCostShow = companyPreferences.getBoolean("cost_show",false);
        showImage = companyPreferences.getBoolean("show_image",false);
        vatMode = companyPreferences.getString("vat_type","EX");
        billType = companyPreferences.getString("bill_type","Classic");

        // The printer choice is kept in its own "printer" file, and these defaults mean no printer
        // was chosen yet.
        printerPreferences = getSharedPreferences("printer", MODE_PRIVATE);
        printerType = printerPreferences.getInt("printer_type",0);
        printerPort = printerPreferences.getInt("printer_port",0);
        printerAddress = printerPreferences.getString("printer_address","0");
        printerName = printerPreferences.getString("printer_name","Select Printer");

        printerPrefEditor = printerPreferences.edit();

        txtDefaultPrinter.setText(printerName);
        txtTaxMode.setText(vatMode);
        txtBillType.setText(billType);

        name = new ArrayList<>();
        unit_name = new ArrayList<>();
        qty = new ArrayList<>();
        price = new ArrayList<>();
        amount = new ArrayList<>();
        foreign_name = new ArrayList<>();

        // Three sample items, where each amount is qty times price, e.g. 5 × 30.0 = 150.0 for the
        // second.
        name.add("Apple Juice");
        name.add("Banana shake with badam");
        name.add("Coffee Cappuccino");

        foreign_name.add("عصير تفاح");
        foreign_name.add("مخفوق الموز مع بادام");
        foreign_name.add("قهوة كابتشينو");

        // The third unit is empty, so the sample includes an item without a unit.
        unit_name.add("BOX");
        unit_name.add("PCS");
        unit_name.add("");

        qty.add(1);
        qty.add(5);
        qty.add(3);
        price.add(50.0);
        price.add(30.0);
        price.add(70.0);
        amount.add(50.0);
        amount.add(150.0);
        amount.add(210.0);

        // The two checkboxes only update isCostShow and showImage, and the values reach the
        // preferences on Save.
        checkCost.setChecked(isCostShow);
        checkCost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCostShow = isChecked;
            }
        });

        checkImages.setChecked(showImage);
        checkImages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showImage = isChecked;
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_layout,new String[]{"2 inch","3 inch"});
        spPrinterWidth.setAdapter(adapter);
        spPrinterWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 ("2 inch") stores 2 and position 1 stores 4, the value saved with the
                // company row and used for printing.
                if(position == 0){
                    printerWidth = 2;
                }else{
                    printerWidth = 4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                printerWidth = 2;
            }
        });

        // Selects the entry that matches the loaded width, so any width other than 2 shows the
        // second entry. When the spinner reports this selection, the listener sets printerWidth to
        // 2 or 4 from it.
        if(printerWidth == 2){
            spPrinterWidth.setSelection(0);
        }else{
            spPrinterWidth.setSelection(1);
        }

        btnTest.setOnClickListener(v -> {
            companyName = edtName.getText().toString();
            address = edtAddress.getText().toString();
            phone = edtMobile.getText().toString();
            vat_number = edtVat.getText().toString();

            // A blank VAT number becomes "0", so the QR payload and the bill always carry a value.
            if(vat_number.trim().equals("")){vat_number = "0";}

            // Checks run in order and only the first failing one is shown. The phone must have at
            // least 8 characters, counted untrimmed, so spaces count toward the limit.
            if(companyName.trim().isEmpty() || address.trim().isEmpty() || phone.length() <8){
                if(companyName.trim().isEmpty()){
                    Snackbar.make(mainParent,"Enter company name",Snackbar.LENGTH_SHORT).show();
                }else if(address.trim().isEmpty()){
                    Snackbar.make(mainParent,"Enter company place",Snackbar.LENGTH_SHORT).show();
                }else if(phone.length() < 8){
                    Snackbar.make(mainParent,"Enter valid mobile number",Snackbar.LENGTH_SHORT).show();
                }
            }else{
                performTestPrint();
            }
        });

        // Save re-reads the form and repeats the same checks as Test before anything is written.
        btnSave.setOnClickListener(v -> {
            companyName = edtName.getText().toString();
            address = edtAddress.getText().toString();
            phone = edtMobile.getText().toString();
            vat_number = edtVat.getText().toString();

            if(vat_number.trim().equals("")){vat_number = "0";}

            if(companyName.trim().isEmpty() || address.trim().isEmpty() || phone.length() <8){
                if(companyName.trim().isEmpty()){
                    Snackbar.make(mainParent,"Enter company name",Snackbar.LENGTH_SHORT).show();
                }else if(address.trim().isEmpty()){
                    Snackbar.make(mainParent,"Enter company place",Snackbar.LENGTH_SHORT).show();
                }else if(phone.length() < 8){
                    Snackbar.make(mainParent,"Enter valid mobile number",Snackbar.LENGTH_SHORT).show();
                }
            }else{

                // An id of "0" means there is no company row yet, so Save inserts and keeps the new
                // row's id. Otherwise Save updates that row.
                if(id.equals("0")){
                    long lastId = dbm.insertCompanyDetails(companyName,address,phone,vat_number,printerWidth,logo);
                    // A return of 0 from the insert (a caught exception) or from the update is
                    // treated as failure; a rejected insert's -1 is not. The preferences below are
                    // saved either way.
                    if(lastId == 0){
                        Snackbar.make(mainParent,"Problem with insert company details",Snackbar.LENGTH_SHORT).show();
                    }else {
                        // Reloads the row to learn the id the database gave it, so a later Save
                        // updates this row instead of inserting another.
                        objCompany = dbm.getCompanyDetails();
                        id = objCompany.id;
                        Snackbar.make(mainParent,"Successfully updated",Snackbar.LENGTH_SHORT).show();
                    }
                }else{
                    int isUpdate = dbm.updateCompanyDetails(id,companyName,address,phone,vat_number,printerWidth,logo);
                    if(isUpdate == 0){
                        Snackbar.make(mainParent,"Problem with update company details",Snackbar.LENGTH_SHORT).show();
                    }else{
                        // Refreshes objCompany from the database, so a later test print starts
                        // from the saved values.
                        objCompany = dbm.getCompanyDetails();
                        Snackbar.make(mainParent,"Successfully updated",Snackbar.LENGTH_SHORT).show();
                    }
                }

                //save printer preference details
                printerPrefEditor.putString("printer_name",printerName);
                // The printer picked in the dialog is stored only here, so leaving without Save
                // drops the choice. commit writes synchronously before the company preferences are
                // saved.
                printerPrefEditor.putString("printer_address", printerAddress);
                printerPrefEditor.putInt("printer_type", printerType);
                printerPrefEditor.putInt("printer_port", printerPort);
                printerPrefEditor.commit();

                //save company preference details
                prefCompanyEdit.putBoolean("cost_show",isCostShow);
                // Tax mode, bill type and the two checkbox values are stored in the "fieldone"
                // file that onCreate reads them from.
                prefCompanyEdit.putBoolean("show_image",showImage);
                prefCompanyEdit.putString("vat_type",vatMode);
                prefCompanyEdit.putString("bill_type",billType);
                prefCompanyEdit.commit();
            }
        });

        txtDefaultPrinter.setOnClickListener(v -> {
            /** bluetooth setting dialog **/
            showBluetoothPrinterSettings();
        });

        txtTaxMode.setOnClickListener(v -> {
            // "EX" in any letter case flips to "IN", and every other value, including "IN", flips
            // to "EX".
            vatMode = vatMode.equalsIgnoreCase("EX")?"IN":"EX";
            txtTaxMode.setText(vatMode);
        });

        txtBillType.setOnClickListener(v -> {
            // "Classic" in any letter case flips to "Advanced(BETA)", and every other value flips
            // back to "Classic".
            billType = billType.equalsIgnoreCase("Classic")?"Advanced(BETA)":"Classic";
            txtBillType.setText(billType);
        });

        txtPrintLogo.setOnClickListener(v -> {
            // A non-empty logo opens the view dialog. Otherwise the picker opens with request code
            // 46, which onActivityResult treats as a first pick.
            if(logo != null && logo.length >= 1){
                //show the dialog to view image
                dialogViewLogo();
            }else{
                //choose the image from gallery
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("image/*");

                // ACTION_GET_CONTENT is the chooser's main target, and the gallery pick intent is
                // added as an extra option through EXTRA_INITIAL_INTENTS.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");

                Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

                startActivityForResult(chooserIntent, 46);
            }
        });
    }

    /**
     * Shows the current logo with Update, Delete and close buttons. It decodes logo directly, so
     * it expects a non-empty array, which the label handler checks before calling.
     */
    public void dialogViewLogo(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_logo);
        dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT , WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        Button btnDelete = dialog.findViewById(R.id.btnDelete);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        logoBmp = BitmapFactory.decodeByteArray(logo, 0, logo.length);
        imgLogo.setImageBitmap(logoBmp);

        btnNo.setOnClickListener(v -> dialog.dismiss());

        btnDelete.setOnClickListener(v -> {
            // Deleting writes an empty logo to the database at once and empties the field, so the
            // next tap on the label opens the picker instead of this dialog.
            dbm.updateCompanyLogo(new byte[0]);
            txtPrintLogo.setText("Select Logo");
            logo = new byte[0];
            dialog.dismiss();
        });

        btnUpdate.setOnClickListener(v -> {
            // Update closes the dialog and reopens the picker with request code 56, so
            // onActivityResult knows a logo is being replaced.
            dialog.dismiss();
            //choose the image from gallery
            Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getIntent.setType("image/*");

            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(getIntent, "Select Image");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent});

            startActivityForResult(chooserIntent, 56);
        });

        dialog.show();
    }

    /**
     * Prints the sample bill with the form's current values. Depending on billType, it sends the
     * bill straight to the chosen printer or renders it as a picture through
     * BillPicturePrintActivity.
     */
    public void performTestPrint(){
        // The QR payload uses the typed name and VAT number with the same fixed sample amounts as
        // in onCreate.
        qrcodeStr = getFinalTLV(companyName,vat_number,dateY+"T"+time24+"Z","145.50","15.50");

        //bill object set up; with no company row saved yet, a new one holds the form values
        if(objCompany == null){objCompany = new CompanyObj(id,companyName,address,phone,vat_number,printerWidth,logo);}
        // Only the in-memory company object changes here, and the database row stays as it was
        // until Save.
        objCompany.name = companyName;
        objCompany.place = address;
        objCompany.phone = phone;
        objCompany.vat_number = vat_number;
        objCompany.width = printerWidth;
        objCompany.logo = logo;

        PrintBillHandler handler = new PrintBillHandler(SettingsActivity.this);
        // Classic sends the sample bill to PrintBillHandler with the printer fields from this
        // screen, even if they are not saved yet.
        if(billType.equals("Classic")){
            handler.setPrinterSettings(printerType, printerPort, printerAddress, printerName);
            handler.printBill(objCompany, name, unit_name, price, qty, amount, vat, bNo, Date, Time, cName, charge, discount,qrcodeStr,cVat);
        }else{
            // The picture route passes the items through the temp bill table. The table is cleared
            // first, then filled with the sample names, prices, quantities, amounts and
            // second-language names, and unit names are not passed.
            dbm.clearTempBill();
            int inserted = dbm.insertTempBill(name,price,qty,amount,foreign_name);
            // Only a return of 1 counts as success. The bill values and the typed company fields
            // then go to the picture activity as intent extras.
            if(inserted == 1){
                Intent intent = new Intent(getApplicationContext(), BillPicturePrintActivity.class);
                intent.putExtra("customer",cName);
                intent.putExtra("customer_vat",cVat);
                intent.putExtra("date",Date);
                intent.putExtra("time",Time);
                intent.putExtra("bill_no",bNo);
                intent.putExtra("discount",discount);
                intent.putExtra("charge",charge);
                intent.putExtra("vat",vat);
                intent.putExtra("qrcode",qrcodeStr);

                intent.putExtra("company_name",companyName);
                intent.putExtra("company_address",address);
                intent.putExtra("company_phone",phone);
                intent.putExtra("company_vat",vat_number);
                intent.putExtra("company_printer_width",printerWidth);
                intent.putExtra("company_logo",logo);

                startActivity(intent);
            }else{
                Toast.makeText(getApplicationContext(),"Error while creating bill image",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lets the user pick a paired Bluetooth printer. When Bluetooth is off, it asks for it to be
     * turned on instead of showing the list, and a picked device only updates the fields and
     * txtDefaultPrinter until Save.
     */
    public void showBluetoothPrinterSettings(){
        boolean isBluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        if(!isBluetoothEnabled){
            Toast.makeText(getApplicationContext(),"Please turn on bluetooth",Toast.LENGTH_SHORT).show();
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // On API 31 and above, the enable request needs BLUETOOTH_CONNECT. Without it, the
            // method asks for that permission with request code 2 and returns without starting the
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions( this,new String[]{Manifest.permission.BLUETOOTH_CONNECT},2);
                }
                return;
            }
            startActivity(enableBluetooth);
        }else{
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_list_printers);
            dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT , WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ListView listDevices = dialog.findViewById(R.id.listDevices);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(SettingsActivity.this,R.layout.spinner_layout);

            // Reading the paired devices needs the same permission, so it is checked before the
            // list is built, and without it no dialog is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions( this,new String[]{Manifest.permission.BLUETOOTH_CONNECT},2);
                }
                return;
            }
            // BluetoothConnections from the ESC/POS library lists the paired devices. Rows are
            // added to the adapter in the same order, so a row's position indexes btList.
            BluetoothConnection[] btList = new BluetoothConnections().getList();

            if(btList.length > 0){
                for(BluetoothConnection btCon : btList){
                    adapter.add(btCon.getDevice().getName() +"\n"+btCon.getDevice().getAddress());
                }
            }else{
                // With no paired devices, a single placeholder row is shown, and tapping it only
                // closes the dialog because btList is empty.
                adapter.add("None Paired");
            }
            listDevices.setAdapter(adapter);
            listDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(btList.length > 0){
                        // The permission is checked again when a row is tapped. Without it, the
                        // choice is not made and the dialog stays open.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                ActivityCompat.requestPermissions( SettingsActivity.this,new String[]{Manifest.permission.BLUETOOTH_CONNECT},2);
                            }
                            return;
                        }

                        String tempName = btList[position].getDevice().getName();
                        String tempAddress = btList[position].getDevice().getAddress();

                        printerName = tempName;
                        printerAddress = tempAddress;
                        // Type 1 is recorded for a printer picked from this list, and it is saved
                        // together with the name and address on Save.
                        printerType = 1;
                        txtDefaultPrinter.setText(printerName);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /******************bill QR CODE**********************/
    public String getFinalTLV(String companyName,String vatNumber,String timeStamp,String billTotal, String vatAmount){
        // Builds the bill QR payload from five tag-length-value fields with tags 1 to 5: name, VAT
        // number, timestamp, total and VAT amount. Each length is the value's UTF-8 byte count. A
        // blank VAT number becomes "0", so field 2 has length 1.
        if(vatNumber.trim().equals("")){vatNumber = "0";}

        // Lengths are UTF-8 byte counts, not character counts, so a character like "é" adds 2 to
        // its field's length.
        int tlv_1_L = companyName.getBytes(StandardCharsets.UTF_8).length;
        int tlv_2_L = vatNumber.getBytes(StandardCharsets.UTF_8).length;
        int tlv_3_L = timeStamp.getBytes(StandardCharsets.UTF_8).length;
        int tlv_4_L = billTotal.getBytes(StandardCharsets.UTF_8).length;
        int tlv_5_L = vatAmount.getBytes(StandardCharsets.UTF_8).length;

        // OR with 0x100 and then dropping the first hex digit pads values 0 to 255 to two digits.
        // Tag 1 gives 0x101, then "101", then "01", and a length of 3 likewise gives "03".
        String tlv_1_T = Integer.toHexString(1|0x100).substring(1);
        String tlv_1_L_hex = Integer.toHexString(tlv_1_L|0x100).substring(1);
        String company_name_hex = strToHex(companyName);
        // Each field is tag, length and value in hex. For example, the name "AB" gives "01" + "02"
        // + "4142" = "01024142".
        String tlv_1 = tlv_1_T + tlv_1_L_hex + company_name_hex;

        String tlv_2_T = Integer.toHexString(2|0x100).substring(1);
        String tlv_2_L_hex = Integer.toHexString(tlv_2_L|0x100).substring(1);
        String company_vat_number_hex = strToHex(vatNumber);
        String tlv_2 = tlv_2_T + tlv_2_L_hex + company_vat_number_hex;

        String tlv_3_T_hex = Integer.toHexString(3|0x100).substring(1);
        String tlv_3_L_hex = Integer.toHexString(tlv_3_L|0x100).substring(1);
        String billDate_hex = strToHex(timeStamp);
        String tlv_3 = tlv_3_T_hex + tlv_3_L_hex + billDate_hex;

        String tlv_4_T_hex = Integer.toHexString(4|0x100).substring(1);
        String tlv_4_L_hex = Integer.toHexString(tlv_4_L|0x100).substring(1);
        String billTotal_hex = strToHex(billTotal);
        String tlv_4 = tlv_4_T_hex + tlv_4_L_hex + billTotal_hex;

        String tlv_5_T_hex = Integer.toHexString(5|0x100).substring(1);
        String tlv_5_L_hex = Integer.toHexString(tlv_5_L|0x100).substring(1);
        String billVat_hex = strToHex(vatAmount);
        String tlv_5 = tlv_5_T_hex + tlv_5_L_hex + billVat_hex;

        // The five fields are joined in tag order, and every part is made of whole hex pairs, so
        // the length is even.
        String finalTLV = tlv_1+tlv_2+tlv_3+tlv_4+tlv_5;

        // Half the hex length is the byte count.
        byte[] output = new byte[finalTLV.length()/2];
        // Turns each pair of hex digits back into one byte, so "01" becomes byte 1.
        for (int i=0; i<finalTLV.length()-1; i+=2) {
            String str = finalTLV.substring(i, i+2);
            // parseInt yields 0 to 255, and the cast keeps the low 8 bits, so "ff" becomes the
            // Java byte -1.
            output[i/2] = (byte) Integer.parseInt(str, 16);
        }

        // Base64.DEFAULT breaks lines, and removing "\n" keeps the QR payload on one line.
        String encodedString = Base64.encodeToString(output, Base64.DEFAULT).replace("\n","");

        // The result is plain Base64 of the raw TLV bytes, e.g. bytes 01 02 41 42 encode to
        // "AQJBQg==".
        return encodedString;
    }

    /**
     * Writes each UTF-8 byte of the text as two hex digits, so 'A' gives "41".
     */
    public String strToHex(String arg) {
        byte[] dd=arg.getBytes(StandardCharsets.UTF_8);
        String ww="";
        for (int i=0;i<dd.length;i++){
            // The & 0xff turns a signed byte into 0 to 255 so "%02x" prints two digits. For
            // example, the byte -61 that starts "é" prints as "c3".
            ww=ww+ String.format("%02x", dd[i] & 0xff);
        }
        return ww;
    }

    /**
     * Turns the picked image into scaled PNG bytes held in logo. A missing file or one that is not
     * a picture only shows a snackbar and leaves logo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 46 comes from the logo label when no logo is set, and 56 from the dialog's Update
        // button. Other codes and cancelled picks change nothing.
        if(requestCode == 46){
            if (resultCode == RESULT_OK) {
                try {

                    final Uri imageUri = data.getData();
                    final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    // decodeStream returns null for content that is not an image, and the check
                    // below turns that into a message.
                    logoBmp = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    if(logoBmp == null){
                        Snackbar.make(mainParent,"Problem with logo picking",Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    // Scales to 256 pixels wide and keeps the aspect ratio, so 1024 × 512 becomes
                    // 256 × 128. The multiply runs in int before the division, so 1000 × 333 gives
                    // 85248 / 1000, which truncates to 85.
                    int new_height = (int) ( ( double ) ( logoBmp.getHeight()*256 ) / logoBmp.getWidth());
                    logoBmp = Bitmap.createScaledBitmap(logoBmp,256,new_height,false);
                    // PNG is lossless, so the quality value 70 does not change the output.
                    logoBmp.compress(Bitmap.CompressFormat.PNG, 70, stream);

                    // Only the field changes here, and the logo reaches the database with the next
                    // Save.
                    logo = stream.toByteArray();
                    txtPrintLogo.setText("Logo Selected");

                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(mainParent,"Problem with logo picking",Snackbar.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode == 56){
            // The steps match code 46, and the label keeps its text, which already reads "Logo
            // Selected" whenever the dialog could open.
            if (resultCode == RESULT_OK) {
                try {
                    final Uri imageUri = data.getData();
                    final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    logoBmp = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    if(logoBmp == null){
                        Snackbar.make(mainParent,"Problem with logo picking",Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    int new_height = (int) ( ( double ) ( logoBmp.getHeight()*256 ) / logoBmp.getWidth());
                    logoBmp = Bitmap.createScaledBitmap(logoBmp,256,new_height,false);
                    logoBmp.compress(Bitmap.CompressFormat.PNG, 70, stream);

                    logoBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);

                    logo = stream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(mainParent,"Problem with logo picking",Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }
}
