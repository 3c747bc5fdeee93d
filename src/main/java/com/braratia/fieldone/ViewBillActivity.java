/*
 * Loads one saved bill from the server by the order id in the launching intent, copies its items
 * into the local bill table through DBase, and shows them with totals worked out from the chosen
 * price type and VAT mode. The user can change the charge and discount, add items on another
 * screen, edit a line's price or remove lines, then choose a cash, bank and credit split that must
 * add up to the net total before the update is posted. Loading runs loadOrder, then putOrderData,
 * then loadProductsResume, then setItemsTotalPrice, then refreshPrices, and every step writes the
 * shared list and total fields that later steps read. After a successful update a Base64
 * tag-length-value string is built for the QR code and a dialog offers printing or sharing. Delete
 * posts the same order id and leaves the screen when the server reports success.
 */
package com.braratia.fieldone;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Adapters.ProductsBillSummaryAdapter;
import com.braratia.fieldone.DataModels.BillObj;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;
import com.braratia.fieldone.Misc.PrintBillHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is kept in fields because the Volley callbacks, dialogs and list listeners all read
 * and write the same lists and totals.
 */
public class ViewBillActivity extends AppCompatActivity {

    ConstraintLayout mainParent;
    TextView txtBillNo,txtCustomer,txtTotalPrice,txtTotalVat,txtNetTotal;
    EditText edtCharge,edtDiscount;
    ImageView imgAddProduct;
    RecyclerView recyProducts;
    LinearLayout lyNoProducts;
    ImageView imgAddProductNo;
    Button btnBack,btnDelete;

    /**
     * Rows read from the local bill table by loadProductsResume, replaced on each reload.
     */
    List<BillObj> results;

    /**
     * The item_* lists are parallel: index i in each list describes the same bill line. They are
     * all rebuilt together in loadProductsResume; until a load succeeds item_id is empty.
     */
    List<Integer> item_row_id;
    /**
     * The sibling lists are null until loadProductsResume first runs; only this one starts as an
     * empty list, so the size check in the update button handler works before any load.
     */
    List<Integer> item_id = new ArrayList<>();
    /**
     * VAT rate per line as a percentage: divided by 100 in exclusive mode and added to 100 as a
     * divisor in inclusive mode.
     */
    List<Integer> item_vat;
    List<String> item_name,item_foreign_name,item_image;
    List<String> item_unit_name;
    List<Integer> item_unit_id;
    /**
     * Unit price picked by getPriceTypeValue, which dialogEditPrompt can overwrite for a single
     * line.
     */
    List<Double> item_price;
    List<Integer> item_qty;
    /**
     * Price times quantity per line. It excludes VAT when vatType is "EX" and includes it
     * otherwise.
     */
    List<Double> item_total;

    /**
     * Parallel lists, one entry per item in the server response, filled in loadOrder and copied
     * into the local table by putOrderData.
     */
    List<Integer> order_row_id;
    List<Integer> order_product_id,order_pro_unit_id,order_qty;
    List<Double> order_rate,order_total;
    List<String> order_product_name,order_product_foreign_name;
    List<String> order_unit_name;

    Button btnUpdate;

    ProductsBillSummaryAdapter adapterBill;

    /**
     * The two 12-hour formats read the server time with and without a space before the AM/PM
     * marker. The 24-hour format gives the time used in the QR timestamp.
     */
    SimpleDateFormat sdf12Time,sdf12TimeTemp;
    SimpleDateFormat sdf24Time;
    /**
     * Formats to exactly two decimals. Inclusive mode also rounds by formatting a value and
     * parsing the text back.
     */
    DecimalFormat dfRound;


    /**
     * Assigned near the end of onCreate. The add-item listeners read it only when clicked, and by
     * then it is set.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;

    boolean showImage;
    String productImageUrl;

    /**
     * Payment split and charge or discount as last parsed. putOrderData seeds the split from the
     * server; the update button and save button overwrite these before they are posted or printed.
     */
    double creditAmount,cashAmount,bankAmount,chargeAmount,discountAmount;
    /**
     * Values as the server returned them. Only charges, discount, cash, bank and credit are copied
     * into inputs, in putOrderData.
     */
    double order_vat_amount,order_total_amount;
    double order_net_total,order_charges,order_total_disc,order_credit,order_cash,order_bank;

    /**
     * priceType picks the unit price column (RP, SP or CP, anything else wholesale). vatType "EX"
     * selects exclusive VAT, and any other value selects inclusive VAT.
     */
    String priceType,vatType;

    DBase dbm;
    SharedPreferences preferences;
    SharedPreferences.Editor edtPref;

    /**
     * Replaced in onCreate by the base address from Origin. The endpoint names below are appended
     * to it with no separator added.
     */
    String BaseUrl="0";
    String ViewUrl="view_bill";
    String DeleteUrl="delete_bill";
    String UpdateUrl="update_bill";

    /**
     * view_order_id comes from the intent and is posted by view and delete. order_id comes from
     * the server response and is posted by update.
     */
    String emp_id,view_order_id;
    String order_id,order_date,order_time,order_customer,order_customer_vat,order_customer_id;

    /**
     * Nothing in this class sets it to true, so dialogPayment prefills the stored split and labels
     * its button "Update".
     */
    boolean isNewBill = false;

    TextWatcher twCashWatcher;

    Origin orgClass;
    CompanyObj objCompany;

    PrintBillHandler printBill;

    /**
     * Holds "Bill" until a successful update replaces it with the TLV string. Print and share pass
     * whatever it holds at the time.
     */
    String qrcodeStr = "Bill";
    /**
     * "Classic" prints directly through PrintBillHandler; any other value goes through the picture
     * print screen.
     */
    String billType;
    RequestQueue queue;

    /**
     * totalItemPrice and totalItemVat are set by the two setItemsTotalPrice variants;
     * totalNetPrice is set only by refreshPrices.
     */
    double totalItemPrice=0;
    double totalItemVat=0;
    double totalNetPrice=0;

    /**
     * 24-hour form of order_time, or the raw text when neither 12-hour pattern parses it.
     */
    String order_time_24 = "";
    /**
     * Rebuilt together with the totals. print_item_total feeds printing, sharing and the "total"
     * field of each posted item.
     */
    List<Double> print_item_price;
    List<Double> print_item_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bill);

        mainParent = findViewById(R.id.mainParent);
        txtBillNo = findViewById(R.id.txtBillNo);
        txtCustomer = findViewById(R.id.txtCustomer);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        txtTotalVat = findViewById(R.id.txtTotalVat);
        edtCharge = findViewById(R.id.edtCharge);
        edtDiscount = findViewById(R.id.edtDiscount);
        txtNetTotal = findViewById(R.id.txtNetTotal);
        imgAddProduct = findViewById(R.id.imgAddProduct);
        recyProducts = findViewById(R.id.recyProducts);
        lyNoProducts = findViewById(R.id.lyNoProducts);
        imgAddProductNo = findViewById(R.id.imgAddProductNo);
        btnBack = findViewById(R.id.btnBack);
        btnDelete = findViewById(R.id.btnDelete);
        btnUpdate = findViewById(R.id.btnUpdate);

        // Origin supplies the server base address that every request URL starts with.
        orgClass = new Origin(getApplicationContext());
        BaseUrl = orgClass.getBase();

        view_order_id = getIntent().getStringExtra("order_id");

        dbm = new DBase(getApplicationContext());
        // Missing keys fall back to the defaults given here, so a fresh install uses wholesale
        // prices, exclusive VAT and Classic printing.
        preferences = getSharedPreferences("fieldone",MODE_PRIVATE);
        edtPref = preferences.edit();
        emp_id = preferences.getString("employee_id","0");
        priceType = preferences.getString("price_type","WP");
        vatType = preferences.getString("vat_type","EX");
        productImageUrl = preferences.getString("product_images","0");
        showImage = preferences.getBoolean("show_image",false);
        billType = preferences.getString("bill_type","Classic");

        dfRound = new DecimalFormat("0.00");
        sdf12Time = new SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH);
        sdf12TimeTemp = new SimpleDateFormat("hh:mm:ssaa", Locale.ENGLISH);
        sdf24Time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        // With no stored company, a placeholder company is used so that printing and the QR string
        // still have a name and a VAT number to read.
        objCompany = dbm.getCompanyDetails();
        printBill = new PrintBillHandler(ViewBillActivity.this);
        if (objCompany==null){
            objCompany = new CompanyObj("0","Default company","Place","00000000","0",2,new byte[0]);
        }

        // The queue must exist before loadOrder, which adds its request at once. The screen is
        // filled later, in the response callback.
        queue = Volley.newRequestQueue(getApplicationContext());
        loadOrder();

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or non-numeric text counts as 0. These fields are what updateOrder posts
                // and what printing uses, while refreshPrices parses the same inputs again into
                // its own locals.
                try{
                    chargeAmount = Double.parseDouble(edtCharge.getText().toString());
                }catch (NumberFormatException e){
                    chargeAmount = 0;
                }

                try{
                    discountAmount = Double.parseDouble(edtDiscount.getText().toString());
                }catch (NumberFormatException e){
                    discountAmount = 0;
                }
                // The net total is taken again from the charge and discount as they stand now.
                refreshPrices();

                // An empty item_id, from no load yet, a failed load or every line removed, blocks
                // the payment step.
                if (item_id.size()>0){
                    dialogPayment();
                }else {
                    Snackbar.make(mainParent,"Please select products",Snackbar.LENGTH_SHORT).show();
                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item screen's result is handled by someActivityResultLauncher below.
                Intent intent = new Intent(getApplicationContext(),AddBillItemActivity.class);
                someActivityResultLauncher.launch(intent);
            }
        });

        imgAddProductNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),AddBillItemActivity.class);
                someActivityResultLauncher.launch(intent);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDeletePrompt();
            }
        });

        // Reload the bill items when an item screen returns one of its result codes
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    // Both result codes reload from the local table. Any other code, such as
                    // backing out, leaves the lists as they are.
                    int resultCode = result.getResultCode();
                    if (resultCode == 245) {

                        loadProductsResume();

                    }
                    else if (resultCode == 227){
                        loadProductsResume();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Stops the request queue's dispatchers when the screen goes away.
        queue.stop();
        super.onDestroy();
    }

    /**
     * Confirmation dialog for deleting the whole bill. Yes starts the request and closes the
     * dialog without waiting for the answer.
     */
    public void dialogDeletePrompt(){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_prompt);
        // Full-width dialog on a transparent window, so only the layout's own background shows.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local bill items are cleared only once the server has deleted the bill.
                deleteOrder();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Net total is items plus charge minus discount plus VAT. For example, items 100, VAT 15,
     * charge 5 and discount 10 give 110. It reads the two inputs directly, so it is correct even
     * before the button handler has parsed them, and blank or invalid text counts as 0.
     */
    public void refreshPrices(){

        String discStr = edtDiscount.getText().toString();
        String chargeStr = edtCharge.getText().toString();
        double discAmount = 0.0;
        double chargeAmount = 0.0;

        try{
            discAmount = Double.parseDouble(discStr);
        }catch (NumberFormatException e){

        }

        try{
            chargeAmount = Double.parseDouble(chargeStr);
        }catch (NumberFormatException e){

        }

        totalNetPrice = ((totalItemPrice+chargeAmount-discAmount)+totalItemVat);

        // getFormatString drops a trailing ".0", so 110.0 shows as "110".
        txtNetTotal.setText(getFormatString(totalNetPrice));

    }

    /**
     * Not cancelable, so only No closes it. Share and print leave it open, so the user can do
     * both.
     */
    public void dialogPrintBill(){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_print_prompt);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        ImageView imgShareBill = dialog.findViewById(R.id.imgShareBill);

        imgShareBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The temp bill table is emptied and refilled from the current lists. Only a
                // return value of 1 counts as success.
                dbm.clearTempBill();
                int response = dbm.insertTempBill(item_name,item_price,item_qty,print_item_total,item_foreign_name);
                if (response==1){

                    Intent intent = new Intent(getApplicationContext(),BillPdfActivity.class);
                    intent.putExtra("customer",order_customer);
                    intent.putExtra("customer_vat",order_customer_vat);
                    intent.putExtra("date",order_date);
                    intent.putExtra("time",order_time);
                    intent.putExtra("bill_no",order_id);
                    // Discount and charge are the values parsed when the update button was
                    // pressed, and vat is the current item VAT total.
                    intent.putExtra("discount",discountAmount);
                    intent.putExtra("charge",chargeAmount);
                    intent.putExtra("vat",totalItemVat);
                    intent.putExtra("qrcode",qrcodeStr);
                    startActivity(intent);

                }
                else {
                    Toast.makeText(getApplicationContext(),"Error while creating bill pdf",Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 102 is matched in onRequestPermissionsResult, which resumes a
                // Classic print once permission is granted. Other bill types go to the picture
                // print screen, which asks for what it needs.
                if (billType.equals("Classic") && ContextCompat.checkSelfPermission(ViewBillActivity.this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ViewBillActivity.this, new String[]{Manifest.permission.BLUETOOTH}, 102);
                }
                else {

                    if (billType.equals("Classic")){

                        printBill.printBill(objCompany,item_name,item_unit_name,item_price,item_qty,print_item_total,totalItemVat,order_id,order_date,order_time,order_customer,chargeAmount,discountAmount,qrcodeStr,order_customer_vat);

                    }
                    else {
                        dbm.clearTempBill();
                        int response = dbm.insertTempBill(item_name,item_price,item_qty,print_item_total,item_foreign_name);
                        if (response==1){

                            Intent intent = new Intent(getApplicationContext(),BillPicturePrintActivity.class);
                            intent.putExtra("customer",order_customer);
                            intent.putExtra("customer_vat",order_customer_vat);
                            intent.putExtra("date",order_date);
                            intent.putExtra("time",order_time);
                            intent.putExtra("bill_no",order_id);
                            intent.putExtra("discount",discountAmount);
                            intent.putExtra("charge",chargeAmount);
                            intent.putExtra("vat",totalItemVat);
                            intent.putExtra("qrcode",qrcodeStr);
                            startActivity(intent);

                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Error while creating bill pdf",Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        dialog.show();

    }

    /**
     * Bottom sheet for splitting the net total into cash, bank and credit. Each checkbox puts the
     * whole amount into one field, and typing cash recomputes credit.
     */
    public void dialogPayment(){

        final BottomSheetDialog dialog = new BottomSheetDialog(ViewBillActivity.this,R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_bill);

        Button btnSave = dialog.findViewById(R.id.btnSave);
        Button btnBack = dialog.findViewById(R.id.btnBack);
        TextView txtNetTotalPayment = dialog.findViewById(R.id.txtNetTotalPayment);
        EditText edtCash = dialog.findViewById(R.id.edtCash);
        EditText edtBank = dialog.findViewById(R.id.edtBank);
        EditText edtCredit = dialog.findViewById(R.id.edtCredit);
        CheckBox checkBank = dialog.findViewById(R.id.checkBank);
        CheckBox checkCash = dialog.findViewById(R.id.checkCash);
        CheckBox checkCredit = dialog.findViewById(R.id.checkCredit);

        txtNetTotalPayment.setText(getFormatString(totalNetPrice));

        if (!isNewBill){
            // Prefilled from the last known split. Concatenation prints doubles as Java does, for
            // example "50.0".
            edtCash.setText(""+cashAmount);
            edtBank.setText(""+bankAmount);
            edtCredit.setText(""+creditAmount);
            btnSave.setText("Update");
        }
        else {
            btnSave.setText("Finish");
        }

        // Credit follows cash: credit is the net total minus cash, rounded to two places. For
        // example, net 115.5 and cash 100 give credit 15.5. Cash that no longer equals the full
        // net total unticks the cash box.
        twCashWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String cashTxt = edtCash.getText().toString();
                double cash = 0.0;
                try{
                    cash = Double.parseDouble(cashTxt);
                }catch (NumberFormatException e){

                }

                double newCredit = round((totalNetPrice - cash),2);

                edtCredit.setText(""+newCredit);

                // Compared exactly. When the cash box writes the net total as text, parsing it
                // back gives the same double, so the box stays ticked.
                if ((totalNetPrice!=cash)){
                    if (checkCash.isChecked()){
                        checkCash.setChecked(false);
                    }
                }

            }
        };

        checkCash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only ticking acts. Unticking leaves all three fields as they are.
                if (b){
                    edtCash.setText(""+totalNetPrice);
                    edtBank.setText("0");
                    edtCredit.setText("0");
                    checkBank.setChecked(false);
                    checkCredit.setChecked(false);
                }
            }
        });

        checkBank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b){
                    // The order matters: setting cash to "0" fires the cash watcher, which writes
                    // the full net total into credit, and the next line then resets credit to "0".
                    edtBank.setText(""+totalNetPrice);
                    edtCash.setText("0");
                    edtCredit.setText("0");
                    checkCash.setChecked(false);
                    checkCredit.setChecked(false);
                }
            }
        });

        checkCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b){
                    // Setting cash to "0" next fires the watcher, which writes net minus 0 into
                    // credit, the same value set here.
                    edtCredit.setText(""+totalNetPrice);
                    edtCash.setText("0");
                    edtBank.setText("0");
                    checkCash.setChecked(false);
                    checkBank.setChecked(false);
                }

            }
        });

        // Attached after the prefill above, so the stored credit amount is not recomputed when the
        // dialog opens.
        edtCash.addTextChangedListener(twCashWatcher);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank or invalid fields count as 0 in the sum check below.
                try{
                    cashAmount = Double.parseDouble(edtCash.getText().toString());
                }catch (NumberFormatException e){
                    cashAmount = 0;
                }

                try{
                    bankAmount = Double.parseDouble(edtBank.getText().toString());
                }catch (NumberFormatException e){
                    bankAmount = 0;
                }

                try{
                    creditAmount = Double.parseDouble(edtCredit.getText().toString());
                }catch (NumberFormatException e){
                    creditAmount = 0;
                }

                // The three amounts must add up to the net total to within a cent, as credit is
                // rounded to two places. The update is sent only when they do.
                if (Math.abs(cashAmount+bankAmount+creditAmount-totalNetPrice)<0.01){
                    // Closed before posting; updateOrder shows its own progress dialog.
                    dialog.dismiss();
                    updateOrder();
                }
                else {
                    Toast.makeText(getApplicationContext(),"Please enter full amount only",Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();

    }

    /**
     * One JSON object per line, with its row id, product, unit, quantity, unit rate and total, and
     * the array is posted as the "items" parameter. The loop runs to item_id.size() and indexes
     * the other lists at the same position, so they must stay the same length. Any JSONException
     * replaces the whole result with an empty array.
     */
    public String getProductsJA(){
        JSONArray ja = new JSONArray();
        try{
            for (int i=0;i<item_id.size();i++){
                JSONObject jo = new JSONObject();
                jo.put("item_id",item_row_id.get(i));
                jo.put("product_id",item_id.get(i));
                jo.put("pro_unit_id",item_unit_id.get(i));
                jo.put("qty",item_qty.get(i));
                jo.put("rate",item_price.get(i));
                // The total comes from print_item_total: the line total in exclusive mode, and the
                // amount without VAT in inclusive mode.
                jo.put("total",print_item_total.get(i));
                ja.put(jo);
            }

        }catch (JSONException e){
            ja = new JSONArray();
        }

        return ja.toString();


    }

    /**
     * "EX" in any letter case selects exclusive VAT; every other value, including the default-free
     * case of a custom setting, goes to inclusive.
     */
    private void setItemsTotalPrice(){

        if (vatType.equalsIgnoreCase("EX")){

            setItemsTotalPriceExclusive();

        }
        else {

            setItemsTotalPriceInclusive();

        }

    }

    /**
     * Each line total already contains VAT. The base is total × 100 / (100 + rate), rounded to two
     * places, and VAT is the rounded total minus that base. For example, 115 at 15% gives 100.00
     * and 15.00, and 10 at 5% gives 9.5238, shown as 9.52 with VAT 0.48.
     */
    private void setItemsTotalPriceInclusive(){
        totalItemPrice = 0;
        totalItemVat = 0;

        print_item_price = new ArrayList<>();
        print_item_total = new ArrayList<>();

        for (int i=0;i<item_total.size();i++){

            // Rounding goes through dfRound's two-decimal text and back to a float.
            float dbPrice = Float.parseFloat(dfRound.format(item_total.get(i)));
            float newAmount = (float) ((item_total.get(i)/(100+item_vat.get(i))) * 100);
            float newVat;
            newAmount = Float.parseFloat(dfRound.format(newAmount));
            newVat = Float.parseFloat(dfRound.format(dbPrice-newAmount));

            // Passing the float through its string form adds its short decimal value, so 9.52f
            // adds 9.52 rather than the float's wider binary expansion.
            totalItemPrice += Double.parseDouble(newAmount+"");
            totalItemVat += Double.parseDouble(newVat+"");

            print_item_price.add(Double.parseDouble(newAmount+""));
            // Both print lists get the amount without VAT for each line.
            print_item_total.add(Double.parseDouble(newAmount+""));

        }

        // Shown through dfRound, so always with two decimals, unlike the exclusive path.
        txtTotalPrice.setText(dfRound.format(totalItemPrice));
        txtTotalVat.setText(dfRound.format(totalItemVat));

        refreshPrices();

    }

    /**
     * Line totals exclude VAT, and each line adds rate × total / 100 of VAT. For example, 100 at
     * 15 adds 15.
     */
    private void setItemsTotalPriceExclusive(){

        totalItemPrice = 0;
        totalItemVat = 0;

        print_item_price = new ArrayList<>();
        print_item_total = new ArrayList<>();

        for (int i=0;i<item_total.size();i++){

            totalItemPrice += item_total.get(i);
            // The Integer rate times the Double total unboxes to double arithmetic, so a rate such
            // as 5 on 9.99 keeps its fraction.
            totalItemVat += (item_vat.get(i)*item_total.get(i))/100;

            print_item_price.add(item_total.get(i));
            print_item_total.add(item_total.get(i));

        }
        // getFormatString trims only a trailing ".0", so 15.75 stays "15.75" and 15.0 becomes
        // "15".
        txtTotalPrice.setText(getFormatString(totalItemPrice));
        txtTotalVat.setText(getFormatString(totalItemVat));

        refreshPrices();

    }

    /**
     * Trims a trailing ".0" from Java's double text. For example, "110.0" becomes "110", while
     * "110.5" and "1.0E10" stay as they are because ".0" is not at their end.
     */
    public String getFormatString(double num){
        String result = num+"";

        if (result.indexOf(".0")==(result.length()-2)){
            result = result.substring(0,result.length()-2);
        }
        else if (result.indexOf(".00")==(result.length()-3)){
            result = result.substring(0,result.length()-3);
        }

        return result;

    }

    /**
     * Compared in any letter case. "WP" and any unrecognised value both give the wholesale price.
     */
    public double getPriceTypeValue(ProductUnit unit) {

        if (priceType.equalsIgnoreCase("RP")){
            return unit.retail;
        }
        else if (priceType.equalsIgnoreCase("SP")){
            return unit.special;
        }
        else if (priceType.equalsIgnoreCase("CP")){
            return unit.cost;
        }
        else {
            return unit.wholesale;
        }

    }

    /**
     * Edits the unit price of the line at adapter position pos. A positive number updates the
     * price and line total and recomputes totals; zero or a negative number leaves the dialog open
     * with no message; non-numeric text shows a toast.
     */
    public void dialogEditPrompt(final int pos){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_prompt);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView txtOldPrice = dialog.findViewById(R.id.txtOldPrice);
        final EditText edtNewPrice = dialog.findViewById(R.id.edtNewPrice);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        txtOldPrice.setText(""+item_price.get(pos));

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    double newPrice = Double.parseDouble(edtNewPrice.getText().toString());
                    if (newPrice>0.0){

                        item_price.set(pos,newPrice);
                        // New line total is new price times quantity, for example 12.5 × 4 = 50.
                        double newTotal = item_price.get(pos)*item_qty.get(pos);
                        item_total.set(pos,newTotal);

                        setItemsTotalPrice();
                        // Only that row is redrawn; the totals views were already updated by
                        // setItemsTotalPrice.
                        adapterBill.notifyItemChanged(pos);

                        dialog.dismiss();
                    }
                }catch (NumberFormatException e){
                    Toast.makeText(getApplicationContext(),"Please enter numbers only",Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a Classic print asks for this permission, so the classic printer call is made.
        if (requestCode == 102) {
            // A grant starts the same Classic print call as the print dialog's Yes button.
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                printBill.printBill(objCompany,item_name,item_unit_name,item_price,item_qty,print_item_total,totalItemVat,order_id,order_date,order_time,order_customer,chargeAmount,discountAmount,qrcodeStr,order_customer_vat);
            } else {
                Toast.makeText(getApplicationContext(), "Request denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Builds the Base64 tag-length-value string (seller, VAT number, timestamp, total, VAT) used for the bill QR code
    public String getFinalTLV(String sellerName,String vatNumber,String timeStamp,String invoiceTotal,String vatTotal) {

        // A blank or whitespace-only VAT number is replaced by "0", so that field always carries
        // one byte.
        if (vatNumber.trim().equals("")){
            vatNumber = "0";
        }


        // Lengths are in UTF-8 bytes, not characters, so a character outside ASCII counts two or
        // more.
        int sellerNameLen=sellerName.getBytes(StandardCharsets.UTF_8).length;
        int vatNumLen=vatNumber.getBytes(StandardCharsets.UTF_8).length;
        int timeStampLen=timeStamp.getBytes(StandardCharsets.UTF_8).length;
        int invoiceTotalLen=invoiceTotal.getBytes(StandardCharsets.UTF_8).length;
        int vatTotalLen=vatTotal.getBytes(StandardCharsets.UTF_8).length;

        // Each length (in UTF-8 bytes) becomes exactly two hex digits by setting bit 0x100 and
        // dropping the leading "1": a 5-byte name gives 0x105, "105", then "05". Only lengths from
        // 0 to 255 fit this one-byte field.
        String sellerNameBin= Integer.toHexString(0x0100|sellerNameLen).substring(1);
        String sellerName1=sellerNameBin+strToHex(sellerName);
        String vatNumBin=Integer.toHexString(0x0100|vatNumLen).substring(1);
        String vatNumber1=vatNumBin+strToHex(vatNumber);
        String timeStampBin=Integer.toHexString(0x0100|timeStampLen).substring(1);
        String timeStamp1=timeStampBin+strToHex(timeStamp);
        String invoiceTotalBin=Integer.toHexString(0x0100|invoiceTotalLen).substring(1);
        String invoiceTotal1=invoiceTotalBin+strToHex(invoiceTotal);
        String vatTotalBin=Integer.toHexString(0x0100|vatTotalLen).substring(1);
        String vatTotal1=vatTotalBin+strToHex(vatTotal);

        // Tags use the same trick: 0x0101 gives "101" and then "01", so the five fields are tagged
        // 01 to 05.
        String tag1=Integer.toHexString(0x0101).substring(1);
        String tag2=Integer.toHexString(0x0102).substring(1);
        String tag3=Integer.toHexString(0x0103).substring(1);
        String tag4=Integer.toHexString(0x0104).substring(1);
        String tag5=Integer.toHexString(0x0105).substring(1);

        String tag_length_value1=tag1+sellerName1;
        String tag_length_value2=tag2+vatNumber1;
        String tag_length_value3=tag3+timeStamp1;
        String tag_length_value4=tag4+invoiceTotal1;
        String tag_length_value5=tag5+vatTotal1;
        // Each field is tag, then length, then value. For example, a seller name "Shop" gives "01"
        // + "04" + "53686f70".
        String tlvString = tag_length_value1+tag_length_value2+tag_length_value3+tag_length_value4+tag_length_value5;

        // Every two hex digits become one byte, so this array holds the raw TLV bytes before
        // encoding.
        byte[] tlvBytes = new byte[tlvString.length()/2];
        // The step is two, and the bound stops before a last unpaired digit. Every field is built
        // from whole pairs, so the length is even.
        for (int i = 0; i < tlvString.length()-1; i+=2) {
            String str=tlvString.substring(i, i+2);
            // parseInt gives 0 to 255, and the byte cast keeps the same bits. For example, "c3"
            // gives 195, stored as -61.
            tlvBytes[i/2] = (byte) Integer.parseInt(str, 16);
        }

        // The bytes are Base64 encoded. Base64.DEFAULT breaks lines every 76 chars, and those
        // breaks are removed so the QR content is a single line.
        return Base64.encodeToString(tlvBytes, Base64.DEFAULT).replace("\n","");

    }

    /**
     * Appends each UTF-8 byte in hex as two digits, so "A" gives "41". The pair decoding in
     * getFinalTLV reads them back two digits at a time.
     */
    public String strToHex(String arg) {
        // Bytes are signed, so & 0xff turns each into 0 to 255 before it is formatted as two hex
        // digits.
        byte[] value= arg.getBytes(StandardCharsets.UTF_8);
        String out="";
        for (int n=0;n<value.length;n++)
            out+=String.format("%02x", value[n] & 0xff);
        return out;
    }

    /**
     * Rebuilds every item_* list as new list objects from the local bill table. A new adapter is
     * built on each reload because the previous one still holds the old lists.
     */
    public void loadProductsResume(){

        results = dbm.getBillItems();

        item_row_id = new ArrayList<>();
        item_id = new ArrayList<>();
        item_vat = new ArrayList<>();
        item_name = new ArrayList<>();
        item_foreign_name = new ArrayList<>();
        item_image = new ArrayList<>();
        item_unit_name = new ArrayList<>();
        item_unit_id = new ArrayList<>();
        item_price = new ArrayList<>();
        item_qty = new ArrayList<>();
        item_total = new ArrayList<>();

        // With no rows the placeholder is shown instead of the list, and item_id stays empty, so
        // the update button refuses to continue.
        if (!results.isEmpty()){

            lyNoProducts.setVisibility(View.GONE);
            recyProducts.setVisibility(View.VISIBLE);

            for (int i=0;i<results.size();i++){
                BillObj item = results.get(i);

                item_row_id.add(item.id);
                item_id.add(item.product_id);
                item_name.add(item.name);
                item_foreign_name.add(item.foreign_name);
                item_image.add(item.image);
                item_unit_name.add(item.unit.unit_name);
                item_unit_id.add(item.unit.pro_unit_id);
                // The price follows priceType, and the line total is the same price times
                // quantity. For example, 2.5 × 4 = 10.
                item_price.add(getPriceTypeValue(item.unit));
                item_qty.add(item.qty);
                double amount = getPriceTypeValue(item.unit) * item.qty;
                item_total.add(amount);
                item_vat.add(item.vat);

            }

            // Totals are computed before the adapter is created, and they fill print_item_total,
            // which printing and posting read.
            setItemsTotalPrice();

            // The adapter gets these exact list objects, so dialogEditPrompt's set calls show
            // after notifyItemChanged without rebuilding.
            adapterBill = new ProductsBillSummaryAdapter(ViewBillActivity.this,item_id,item_name,item_unit_name,item_price,item_qty,item_total,dbm,item_image,productImageUrl,showImage,item_foreign_name);
            recyProducts.setLayoutManager(new LinearLayoutManager(ViewBillActivity.this));
            recyProducts.setAdapter(adapterBill);

            // Deleting a row through the adapter drops it from the lists the adapter does not
            // hold and recalculates the totals. A long press opens the price editor for that row.
            adapterBill.setChanger(new ProductsBillSummaryAdapter.ItemChanger() {
                @Override
                public void onDelete(int pos) {
                    item_row_id.remove(pos);
                    item_vat.remove(pos);
                    item_unit_id.remove(pos);
                    setItemsTotalPrice();
                }

                @Override
                public void onLongClick(int pos) {
                    dialogEditPrompt(pos);
                }
            });

        }
        else {

            lyNoProducts.setVisibility(View.VISIBLE);
            recyProducts.setVisibility(View.GONE);

        }

    }

    /**
     * Fills the header and inputs from the loaded order, seeds the payment split, converts the
     * time, replaces the local table's items with the server's, then reloads from that table.
     */
    public void putOrderData(){

        txtBillNo.setText(order_id);
        txtCustomer.setText(order_customer);
        // Written as double text, for example "5.0", which refreshPrices and the update button
        // parse back.
        edtCharge.setText(""+order_charges);
        edtDiscount.setText(""+order_total_disc);
        cashAmount = order_cash;
        bankAmount = order_bank;
        creditAmount = order_credit;

        try{
            // "02:30:15 PM" parses with the first pattern, "02:30:15PM" with the second, and both
            // give "14:30:15". Text matching neither is kept unchanged.
            Date date = sdf12Time.parse(order_time);
            order_time_24 = sdf24Time.format(date);
        }catch (ParseException e){

            try{
                Date date2 = sdf12TimeTemp.parse(order_time);
                order_time_24 = sdf24Time.format(date2);
            }catch (ParseException e2){
                order_time_24 = order_time;
            }
        }

        // Cleared first so the table holds only this order's items. Each insert passes the server
        // item id along with the product and unit.
        dbm.clearBillItems();
        for (int i=0;i<order_product_id.size();i++){
            dbm.insertBillEdit(order_row_id.get(i),order_product_id.get(i),order_product_name.get(i),order_pro_unit_id.get(i),order_qty.get(i),order_unit_name.get(i),order_product_foreign_name.get(i));
        }

        loadProductsResume();

    }

    /**
     * Fetches the bill by view_order_id behind a progress dialog that cannot be cancelled. A
     * missing or mistyped key in the response raises JSONException, shows a toast and leaves the
     * screen unfilled.
     */
    public void loadOrder(){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView messege = dialog.findViewById(R.id.txtProgressMessege);
        messege.setText("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        // The URL is the base address with the endpoint name appended directly.
        StringRequest sr = new StringRequest(Request.Method.POST,BaseUrl+ViewUrl, response -> {
            dialog.dismiss();
            try {
                JSONObject data = new JSONObject(response);

                order_id = data.getString("order_id");
                order_date = data.getString("order_date");
                order_time = data.getString("order_time");
                order_customer_id = data.getString("customer");
                order_customer = data.getString("customer_name");
                order_customer_vat = data.getString("customer_vat");
                order_charges = data.getDouble("charges");
                order_cash = data.getDouble("cash");
                order_bank = data.getDouble("bank");
                order_credit = data.getDouble("credit");
                order_total_amount = data.getDouble("total_amount");
                order_net_total = data.getDouble("net_total");
                order_vat_amount = data.getDouble("vat_amount");
                order_total_disc = data.getDouble("total_disc");

                JSONArray jitems = data.getJSONArray("order_items");

                order_row_id = new ArrayList<>();
                order_product_id = new ArrayList<>();
                order_pro_unit_id = new ArrayList<>();
                order_qty = new ArrayList<>();
                order_rate = new ArrayList<>();
                order_total = new ArrayList<>();
                order_product_name = new ArrayList<>();
                order_product_foreign_name = new ArrayList<>();
                order_unit_name = new ArrayList<>();

                // Every item must carry all nine keys. One missing key aborts the whole parse
                // before putOrderData runs.
                for (int i=0;i<jitems.length();i++){
                    JSONObject oitem = jitems.getJSONObject(i);
                    order_row_id.add(oitem.getInt("item_id"));
                    order_product_id.add(oitem.getInt("product_id"));
                    order_pro_unit_id.add(oitem.getInt("pro_unit_id"));
                    order_qty.add(oitem.getInt("qty"));
                    order_rate.add(oitem.getDouble("rate"));
                    order_total.add(oitem.getDouble("total"));
                    order_product_name.add(oitem.getString("product_name"));
                    order_product_foreign_name.add(oitem.getString("foreign_name"));
                    order_unit_name.add(oitem.getString("unit_name"));
                }

                putOrderData();

            }catch (JSONException e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Error 576 Occured",Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            dialog.dismiss();
            Toast.makeText(getApplicationContext(),"Error 707 Occured",Toast.LENGTH_SHORT).show();
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> pmap = new HashMap<>();

                pmap.put("order_id",view_order_id);

                return pmap;
            }
        };
        // 10000 ms timeout and zero retries, so a slow answer fails once and is not resent.
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);

    }

    /**
     * Posts the order id for deletion. Only a "success" status leaves the screen; any other status
     * shows a snackbar and keeps the screen open.
     */
    public void deleteOrder(){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView messege = dialog.findViewById(R.id.txtProgressMessege);
        messege.setText("Deleting...");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest sr = new StringRequest(Request.Method.POST,BaseUrl+DeleteUrl, response -> {
            dialog.dismiss();
            try {
                JSONObject data = new JSONObject(response);

                String status = data.getString("status");
                // After a successful delete, leaving the screen through onBackPressed clears the
                // local bill table.
                if (status.equals("success")){

                    Toast.makeText(getApplicationContext(),"Successfully deleted",Toast.LENGTH_SHORT).show();
                    onBackPressed();

                }
                else {
                    Snackbar.make(mainParent,"Couldn't process your request",Snackbar.LENGTH_SHORT).show();
                }

            }catch (JSONException e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Error 576 Occured",Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            dialog.dismiss();
            Toast.makeText(getApplicationContext(),"Error 707 Occured",Toast.LENGTH_SHORT).show();
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> pmap = new HashMap<>();

                pmap.put("order_id",view_order_id);

                return pmap;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);

    }

    /**
     * Posts the edited bill. Money totals and the payment split are rounded to two places, while
     * charge and discount are sent as parsed. Success builds the QR string and opens the print
     * dialog.
     */
    public void updateOrder(){

        final Dialog dialog = new Dialog(ViewBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView messege = dialog.findViewById(R.id.txtProgressMessege);
        messege.setText("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest sr = new StringRequest(Request.Method.POST,BaseUrl+UpdateUrl, response -> {
            dialog.dismiss();
            try {
                JSONObject data = new JSONObject(response);

                String status = data.getString("status");
                if (status.equals("success")){

                    // The timestamp is the order date, "T", the 24-hour time and "Z". For example,
                    // time "14:30:15" gives "<date>T14:30:15Z". Total and VAT use Java's double
                    // text, such as "115.0".
                    qrcodeStr = getFinalTLV(objCompany.name,objCompany.vat_number,order_date+"T"+order_time_24+"Z",""+totalNetPrice,""+totalItemVat);
                    dialogPrintBill();
                    Snackbar.make(mainParent,"Successfully updated",Snackbar.LENGTH_SHORT).show();

                }
                else if (status.equals("failed")) {
                    String msg = data.getString("message");
                    Snackbar.make(mainParent,msg,Snackbar.LENGTH_SHORT).show();
                }
                else {
                    Snackbar.make(mainParent,"Couldn't process your request",Snackbar.LENGTH_SHORT).show();
                }

            }catch (JSONException e){
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Error 576 Occured",Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            dialog.dismiss();
            Toast.makeText(getApplicationContext(),"Error 707 Occured",Toast.LENGTH_SHORT).show();
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the fields are read
                // at that moment, not when the request is queued.
                Map<String,String> pmap = new HashMap<>();

                pmap.put("order_id",order_id);
                pmap.put("customer",order_customer_id);
                pmap.put("total_amount",""+round(totalItemPrice,2));
                pmap.put("invoice_number",""+order_id);
                pmap.put("invoice_date",""+order_date);
                pmap.put("notes","");
                pmap.put("vat_amount",""+round(totalItemVat,2));
                pmap.put("total_discount",""+discountAmount);
                // Counts the lines currently on screen, after any removals.
                pmap.put("num_of_products",""+item_id.size());
                pmap.put("employee",emp_id);
                pmap.put("items",getProductsJA());
                pmap.put("charge",""+chargeAmount);
                pmap.put("net_total",""+round(totalNetPrice,2));
                pmap.put("cash",""+round(cashAmount,2));
                pmap.put("bank",""+round(bankAmount,2));
                pmap.put("credit",""+round(creditAmount,2));

                return pmap;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(sr);

    }

    /**
     * Rounds half up to the given places. BigDecimal.valueOf goes through the double's text, so
     * 2.675 rounds to 2.68, and 115.0 stays 115.0. Negative places throw IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dbm.clearBillItems();
    }

}
