/*
 * Builds a sales bill from the items stored in the local database, then records it on a server and
 * offers to print or share it. Loading the items fills a set of parallel item lists whose index i
 * always describes the same bill line. Those lists drive the totals, which follow the VAT mode and
 * price type read from preferences, and the discount and charge fields keep the net total current.
 * Confirm checks the typed customer name, the payment sheet requires cash, bank and credit to add
 * up to the net total, and the bill is then posted. A successful reply gives the bill number to
 * print under, clears the stored items and builds a Base64 TLV string for the QR code.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Adapters.ProductsBillSummaryAdapter;
import com.braratia.fieldone.AlertWindow.ProgressCustom;
import com.braratia.fieldone.DataModels.BillObj;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.DataModels.Customer;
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

public class BillingActivity extends AppCompatActivity {

    /**
     * BaseUrl is replaced in onCreate by Origin.getBase(). The two endpoint names are appended to
     * it by loadBillNo and sendBill.
     */
    String BaseUrl="0",BillNoUrl="get_last_bill_no",BillingUrl="create_bill";
    EditText edtCharge,edtDiscount;
    TextView txtBillNo,txtTotal,txtTotalVat,txtNetTotal;
    AutoCompleteTextView autoCustomer;
    LinearLayout lyNoProducts,lyScanBarcode;
    RecyclerView recyProducts;
    ImageView imgAddProduct,imgAddProductNo;
    Origin orgClass;
    Button btnBack,btnConfirm;
    SharedPreferences preferences;
    SharedPreferences.Editor edtPref;
    /**
     * Read once in onCreate. priceType chooses which unit price getPriceTypeValue returns, vatType
     * chooses exclusive ("EX") or inclusive totals, and billType "Classic" sends printing to
     * PrintBillHandler instead of the picture print screen.
     */
    String emp_id,priceType,vatType,productImageUrl,billType;
    boolean showImage;
    ProgressCustom progressCustom;
    RequestQueue queue;
    DecimalFormat dfRound;
    ConstraintLayout mainParent;
    DBase dbm;
    /**
     * totalItemPrice holds the amount before VAT and totalItemVat the VAT. totalNetPrice is set by
     * refreshPrices and read by the payment sheet, the request and the QR string. The three
     * payment amounts are parsed when the payment sheet is saved.
     */
    double  totalItemPrice=0.00,totalItemVat=0.00,totalNetPrice=0.00,cashAmount,bankAmount,creditAmount;
    /**
     * Filled when Confirm is pressed, from the customer lists at the index of the typed name.
     */
    int selected_customer_id=0;
    String selected_customer_name="",selected_customer_vat="";
    /**
     * BillDate (dd/MM/yyyy) and BillYDate (yyyy-MM-dd) are set when the bill number loads.
     * BillTime and BillHTime are set only after the server accepts the bill.
     */
    String BillDate="",BillTime="",BillYDate="",BillHTime="";
    /**
     * Server's last_id plus one. It is sent as both order_id and invoice_number, and is
     * overwritten with the server's order_id just before a Bluetooth permission request.
     */
    int BillNo=0;

    /**
     * Registered at the end of onCreate. The click handlers read this field only when tapped, so
     * assigning it after they are set up is enough.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher;

    /**
     * Parallel customer lists. Index i of customer_id, customer_name and customer_vat is one
     * customer.
     */
    List<Customer> customersResult;
    List<Integer> customer_id;
    List<String> customer_name;
    List<String> customer_vat;

    /**
     * Parallel bill line lists rebuilt from dbm.getBillItems(). item_total holds unit price times
     * quantity for each line.
     */
    List<BillObj> results;
    ProductsBillSummaryAdapter adapterBill;
    List<Integer> item_id;
    List<String> item_name;
    List<String> item_image;
    List<String> item_foreign_name;
    List<String> item_unit_name;
    List<Integer> item_unit_id;
    List<Double> item_price;
    List<Integer> item_qty;
    List<Double> item_total;
    List<Integer> item_vat;
    /**
     * Rebuilt by every totals pass. print_item_total is what is printed, shared and sent as each
     * line's "total". In inclusive mode it holds the line amount with VAT removed.
     */
    List<Double> print_item_price,print_item_total;
    SimpleDateFormat sdfDate,sdfTime,sdfHTime,sdfYDate;
    CompanyObj objCompany;
    PrintBillHandler printBill;
    /**
     * Stays "Bill" until a successful save replaces it with the TLV string from getFinalTLV.
     */
    String qrcodeStr="Bill";
    TextWatcher twCashWatcher,twPriceWatcher;

    /**
     * Captured when Confirm is pressed and reused by the request, printing and sharing. A blank or
     * non-numeric field counts as 0.
     */
    double chargeAmount, discountAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or each lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        mainParent = findViewById(R.id.mainParent);
        txtBillNo = findViewById(R.id.txtBillNo);
        autoCustomer = findViewById(R.id.autoCustomer);
        txtTotal = findViewById(R.id.txtTotalPrice);
        txtTotalVat = findViewById(R.id.txtTotalVat);
        edtDiscount = findViewById(R.id.edtDiscount);
        edtCharge = findViewById(R.id.edtCharge);
        txtNetTotal = findViewById(R.id.txtNetTotal);
        recyProducts = findViewById(R.id.recyProducts);
        lyScanBarcode = findViewById(R.id.lyScanBarcode);
        imgAddProduct = findViewById(R.id.imgAddProduct);
        imgAddProductNo = findViewById(R.id.imgAddProductNo);
        btnBack = findViewById(R.id.btnBack);
        btnConfirm = findViewById(R.id.btnConfirm);
        lyNoProducts = findViewById(R.id.lyNoProducts);

        recyProducts.setNestedScrollingEnabled(false);

        lyNoProducts.setVisibility(View.GONE);

        orgClass = new Origin(getApplicationContext());
        BaseUrl=orgClass.getBase();

        preferences = getSharedPreferences("fieldone",MODE_PRIVATE);
        edtPref = preferences.edit();

        // Missing preferences fall back to defaults. The employee id "0" is still posted with both
        // requests.
        emp_id = preferences.getString("employee_id","0");

        priceType = preferences.getString("price_type","WP");
        vatType = preferences.getString("vat_type","EX");
        productImageUrl = preferences.getString("product_images","0");
        showImage = preferences.getBoolean("show_image",false);
        billType = preferences.getString("bill_type","Classic");

        queue = Volley.newRequestQueue(getApplicationContext());

        progressCustom = new ProgressCustom(this);
        progressCustom.setMessege("Please wait...");

        dbm = new DBase(getApplicationContext());
        // Locale.ENGLISH keeps digits and the AM/PM marker in Latin form whatever the device
        // locale is. The date and time strings go to the server, the printout and the QR code.
        sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        sdfYDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdfTime = new SimpleDateFormat("hh:mm aa",Locale.ENGLISH);
        sdfHTime = new SimpleDateFormat("HH:mm:ss",Locale.ENGLISH);
        // Formats to two decimals. The inclusive totals pass parses its output back into numbers.
        dfRound = new DecimalFormat("0.00");
        objCompany = dbm.getCompanyDetails();
        printBill = new PrintBillHandler(BillingActivity.this);
        // When no company row is stored, a placeholder CompanyObj is used, so printing and the QR
        // string still get a name and a VAT number.
        if(objCompany==null){

            objCompany=new CompanyObj("0","Default company","Place","00000000","0",2, new byte[]{});

        }

        // Any edit to the discount or charge field recomputes the net total at once through
        // refreshPrices.
        twPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshPrices();

            }
        };
        edtDiscount.addTextChangedListener(twPriceWatcher);
        edtCharge.addTextChangedListener(twPriceWatcher);

        // Runs after the views and the database are ready, because it fills the list, the totals
        // and the customer box and starts the bill number request.
        loadProducts();

        btnConfirm.setOnClickListener(v -> {

            // A blank or unparsable field becomes 0, so an empty charge or discount field never
            // blocks the bill.
            try{ chargeAmount = Double.parseDouble(edtCharge.getText().toString());
            }catch (NumberFormatException ex){ chargeAmount=0.00; }

            try{ discountAmount = Double.parseDouble(edtDiscount.getText().toString());
            }catch (NumberFormatException ex){ discountAmount=0.00; }
            selected_customer_name = autoCustomer.getText().toString();

            // Needs an exact, case-sensitive match to a loaded name. With duplicate names, indexOf
            // takes the first one, so that customer's id and VAT are used.
            int selectedPos = customer_name.indexOf(selected_customer_name);

            // The customer is checked first. With no items and an unknown name, only the customer
            // message appears.
            if(item_id.size()>0 && selectedPos>-1) {
                selected_customer_id = customer_id.get(selectedPos);
                selected_customer_vat=customer_vat.get(selectedPos);
                dialogPayment();
            }else if(selectedPos==-1) {
                Snackbar.make(mainParent, "Please select registered customer", Snackbar.LENGTH_SHORT).show();
            }else {
                Snackbar.make(mainParent, "Please select products", Snackbar.LENGTH_SHORT).show();
            }

        });
        btnBack.setOnClickListener(v -> {
            // Stored bill items are cleared before leaving, so the next visit starts with an empty
            // bill.
            dbm.clearBillItems();
            onBackPressed();
        });
        imgAddProduct.setOnClickListener(v -> {
            // Open products activity
            Intent intent = new Intent(getApplicationContext(), AddBillItemActivity.class);
            // Both add icons open AddBillItemActivity through the same launcher.
            someActivityResultLauncher.launch(intent);
        });
        imgAddProductNo.setOnClickListener(v -> {
            // Open products activity
            Intent intent = new Intent(getApplicationContext(), AddBillItemActivity.class);
            someActivityResultLauncher.launch(intent);
        });
        lyScanBarcode.setOnClickListener(v -> {

            // Tapping the barcode row only shows a toast.
            Toast.makeText(getApplicationContext(), "Feature will be soon", Toast.LENGTH_SHORT).show();

        });
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Either result code 245 or 227 reloads the items from the database. Any other
                    // code leaves the bill as it is.
                    if (result.getResultCode() == 245) {
                        loadProductsResume();
                    }else if (result.getResultCode() == 227) {
                        loadProductsResume();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Stops the request queue's dispatchers as the activity goes away.
        queue.stop();
        super.onDestroy();
    }

    /*  Billing  Related Methods Start */

    public void loadProducts(){

        // Rebuilds every item list from the database, so the lists always mirror the stored items.
        // It differs from loadProductsResume only in also reloading customers and the bill number,
        // and in not toggling the list's visibility.
        results = dbm.getBillItems();
        item_id = new ArrayList<>();
        item_vat = new ArrayList<>();
        item_name = new ArrayList<>();
        item_image = new ArrayList<>();
        item_foreign_name = new ArrayList<>();
        item_unit_name = new ArrayList<>();
        item_unit_id = new ArrayList<>();
        item_price = new ArrayList<>();
        item_qty = new ArrayList<>();
        item_total = new ArrayList<>();
        if(!results.isEmpty()){
            lyNoProducts.setVisibility(View.GONE);
            for(int i=0;i<results.size();i++){
                BillObj object = results.get(i);
                item_id.add(object.product_id);
                item_name.add(object.name);
                item_image.add(object.image);
                item_foreign_name.add(object.foreign_name);
                item_price.add(getPriceTypeValue(object.unit));
                item_unit_name.add(object.unit.unit_name);
                item_unit_id.add(object.unit.pro_unit_id);
                item_qty.add(object.qty);
                // Line total is the chosen unit price times quantity. For example, price 2.5 and
                // quantity 4 give 10.0.
                double calcTotal=getPriceTypeValue(object.unit)*object.qty;
                item_total.add(calcTotal);
                item_vat.add(object.vat);
            }
            setItemsTotalPrice();
            adapterBill = new ProductsBillSummaryAdapter(BillingActivity.this,item_id,item_name, item_unit_name, item_price, item_qty,item_total,dbm,item_image,productImageUrl,showImage,item_foreign_name);
            recyProducts.setLayoutManager(new LinearLayoutManager(BillingActivity.this));
            recyProducts.setAdapter(adapterBill);
            adapterBill.setChanger(new ProductsBillSummaryAdapter.ItemChanger() {
                @Override
                public void onDelete(int pos) {
                    // item_vat and item_unit_id are the two item lists not handed to the adapter,
                    // so index pos is removed from them here. The totals pass then reads
                    // item_total and item_vat by the same index, so their lengths must match.
                    item_vat.remove(pos);
                    item_unit_id.remove(pos);
                    setItemsTotalPrice();
                }

                @Override
                public void onLongClick(int pos) {
                    // A long press opens the price edit dialog for that line.
                    dialogEditPrompt(pos);
                }
            });
        }else{
            lyNoProducts.setVisibility(View.VISIBLE);
        }

        customersResult = dbm.getAllCustomers();
        customer_id = new ArrayList<>();
        customer_name = new ArrayList<>();
        customer_vat = new ArrayList<>();
        if(!customersResult.isEmpty()){
            for(int i=0;i<customersResult.size();i++){
                customer_id.add(customersResult.get(i).id);
                customer_name.add(customersResult.get(i).name);
                customer_vat.add(customersResult.get(i).vat);
            }
        }

        ArrayAdapter adapterCustomers = new ArrayAdapter(this,R.layout.spinner_layout_right,customer_name);
        autoCustomer.setAdapter(adapterCustomers);
        // Suggestions appear after the first typed character.
        autoCustomer.setThreshold(1);

        // Each full load also fetches a fresh bill number from the server.
        loadBillNo();

    }

    public void refreshPrices(){

        String strPrice = edtDiscount.getText().toString();
        String strCharges = edtCharge.getText().toString();
        double discount=0.00,charge=0.00;
        // Blank or non-numeric fields count as 0.
        try{ discount = Double.parseDouble(strPrice);
        }catch (NumberFormatException ex){ discount=0.00; }
        try{ charge = Double.parseDouble(strCharges);
        }catch (NumberFormatException ex){ charge=0.00; }

        // For example, items 100, VAT 15, charge 5 and discount 10 give a net total of 110. The
        // VAT is added last and is not scaled by the discount.
        totalNetPrice = totalItemPrice+charge-discount+totalItemVat;
        txtNetTotal.setText(getFormatString(totalNetPrice));

    }

    /**
     * Shown only after the server accepts the bill. newBillNo is the server's order_id, which can
     * differ from the number shown on screen.
     */
    public void dialogPrintBill(int newBillNo){

        Dialog dialog = new Dialog(BillingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_print_prompt);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        ImageView imgShareBill = dialog.findViewById(R.id.imgShareBill);
        LinearLayout lyNewBillNo = dialog.findViewById(R.id.lyNewBillNo);
        TextView txtNewBillNo = dialog.findViewById(R.id.txtNewBillNo);

        // The extra number row appears only when the server's number differs from the one loaded
        // earlier.
        if(newBillNo==BillNo){
            lyNewBillNo.setVisibility(View.GONE);
        }else{
            lyNewBillNo.setVisibility(View.VISIBLE);
            txtNewBillNo.setText(newBillNo+"");
        }

        Log.d("BILLNo", "billNo:"+ BillNo+" newBillNo"+newBillNo);
        imgShareBill.setOnClickListener(v -> {

            boolean insertTemp;
            // The temporary bill table is emptied and refilled for the PDF screen. insertTempBill
            // returning 1 counts as success. The share path sends VAT rounded to two places.
            dbm.clearTempBill();
            insertTemp = dbm.insertTempBill(item_name,item_price,item_qty,print_item_total,item_foreign_name) == 1;
            if(insertTemp){

                Intent intent = new Intent(getApplicationContext(), BillPdfActivity.class);
                intent.putExtra("customer",selected_customer_name);
                intent.putExtra("customer_vat",selected_customer_vat);
                intent.putExtra("date",BillDate);
                intent.putExtra("time",BillTime);
                intent.putExtra("bill_no",newBillNo+"");
                intent.putExtra("discount",discountAmount);
                intent.putExtra("charge",chargeAmount);
                intent.putExtra("vat",round(totalItemVat,2));
                intent.putExtra("qrcode",qrcodeStr);
                startActivity(intent);

            }else{

                Toast.makeText(getApplicationContext(),"Error while creating bill pdf",Toast.LENGTH_SHORT).show();

            }

        });

        btnNo.setOnClickListener(v -> {

            // Declining to print resets the screen for the next bill.
            clearOldBill();

            dialog.dismiss();

        });

        btnYes.setOnClickListener(v -> {

            if(billType.equals("Classic") && ContextCompat.checkSelfPermission(BillingActivity.this,
                    Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED){

                // Request code 102 is handled in onRequestPermissionsResult, which prints the
                // Classic bill once permission is granted, under the number the server gave. Other
                // bill types go to the picture print screen, which asks for what it needs.
                BillNo=newBillNo;
                ActivityCompat.requestPermissions(BillingActivity.this,  new String[]{ Manifest.permission.BLUETOOTH }, 102);

            }else{

                // Continue with printing

                if(billType.equals("Classic")) {
                    // Prints directly with the server's number and the current totals, payment
                    // split and QR string.
                    printBill.printBill(objCompany, item_name, item_unit_name, item_price, item_qty, print_item_total, totalItemVat, newBillNo + "", BillDate, BillTime, selected_customer_name,chargeAmount,discountAmount,qrcodeStr,selected_customer_vat);
                }else{

                    boolean insertTemp;
                    // The picture print screen reads the lines from the temporary bill table, so
                    // it is refilled before the screen is started.
                    dbm.clearTempBill();
                    insertTemp = dbm.insertTempBill(item_name,item_price,item_qty,print_item_total,item_foreign_name) == 1;
                    if(insertTemp){

                        Intent intent = new Intent(getApplicationContext(), BillPicturePrintActivity.class);
                        intent.putExtra("customer",selected_customer_name);
                        intent.putExtra("customer_vat",selected_customer_vat);
                        intent.putExtra("date",BillDate);
                        intent.putExtra("time",BillTime);
                        intent.putExtra("bill_no",newBillNo+"");
                        intent.putExtra("discount",discountAmount);
                        intent.putExtra("charge",chargeAmount);
                        intent.putExtra("vat",totalItemVat);
                        intent.putExtra("qrcode",qrcodeStr);
                        startActivity(intent);

                    }else{

                        Toast.makeText(getApplicationContext(),"Error while creating bill pdf",Toast.LENGTH_SHORT).show();

                    }

                }

            }

        });

        dialog.show();

    }

    public void clearOldBill(){

        // Starts fetching the next bill number while the fields are reset.
        loadBillNo();

        // Totals are zeroed here because loadProductsResume leaves them untouched when no items
        // remain. After a successful save the stored items have already been cleared.
        totalItemPrice=0.00;totalItemVat=0.00;totalNetPrice=0.00;

        loadProductsResume();
        // Clearing these fields fires the price watcher, which recomputes the net total from the
        // zeroed totals.
        edtCharge.setText("");
        edtDiscount.setText("");
        txtTotal.setText("0");
        txtTotalVat.setText("0");
        txtNetTotal.setText("0");
        autoCustomer.setText("");

    }

    /**
     * When false, the payment sheet prefills the last cash and bank amounts and labels its button
     * "Update".
     */
    boolean isNewBill=true;

    public void dialogPayment(){

        BottomSheetDialog dialog = new BottomSheetDialog(BillingActivity.this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_bill);

        Button btnSave = dialog.findViewById(R.id.btnSave);
        Button btnBack = dialog.findViewById(R.id.btnBack);
        TextView txtNetTotalPayment = dialog.findViewById(R.id.txtNetTotalPayment);
        // Shows the net total from the last refreshPrices call, formatted by getFormatString.
        txtNetTotalPayment.setText(getFormatString(totalNetPrice));
        EditText edtCash = dialog.findViewById(R.id.edtCash);
        EditText edtBank = dialog.findViewById(R.id.edtBank);
        EditText edtCredit = dialog.findViewById(R.id.edtCredit);
        CheckBox checkBank = dialog.findViewById(R.id.checkBank);
        CheckBox checkCash = dialog.findViewById(R.id.checkCash);
        CheckBox checkCredit = dialog.findViewById(R.id.checkCredit);

        if(!isNewBill){
            edtCash.setText(cashAmount+"");
            edtBank.setText(bankAmount+"");
            btnSave.setText("Update");
        }else{
            btnSave.setText("Finish");
        }

        twCashWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Credit is derived from cash alone. For example, net 110 and cash 40 give credit
                // 70.0, rounded half up to two places.
                String strCash = edtCash.getText().toString();
                double cash=0.00;
                try{ cash = Double.parseDouble(strCash);
                }catch (NumberFormatException ex){ cash=0.00; }
                double credit = totalNetPrice-cash;
                credit = round(credit,2);
                edtCredit.setText(credit+"");

                // Typing a cash amount different from the net total unticks "cash". When the cash
                // box itself writes the net total, the parsed value equals it exactly, so the box
                // stays ticked.
                if(totalNetPrice!=cash && checkCash.isChecked()){ checkCash.setChecked(false); }

            }
        };

        // Each box puts the whole net total in its own field, zeroes the other two and unticks the
        // other boxes. Unticking calls their listeners with false, which do nothing.
        checkCash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){

                edtCash.setText(totalNetPrice+"");
                edtBank.setText("0");
                edtCredit.setText("0");

                checkBank.setChecked(false);
                checkCredit.setChecked(false);

            }

        });
        checkBank.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){

                edtBank.setText(totalNetPrice+"");
                // Setting cash to "0" fires the cash watcher, which writes the full net total into
                // credit. The next line then overwrites credit with "0", so this order matters.
                edtCash.setText("0");
                edtCredit.setText("0");

                checkCash.setChecked(false);
                checkCredit.setChecked(false);

            }

        });
        checkCredit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){

                edtCredit.setText(totalNetPrice+"");
                // Setting cash to "0" makes the cash watcher write the net total into credit
                // again, which keeps the full amount on credit.
                edtCash.setText("0");
                edtBank.setText("0");

                checkCash.setChecked(false);
                checkBank.setChecked(false);

            }

        });

        // The watcher is attached after the prefill above, so prefilled cash does not overwrite
        // credit.
        edtCash.addTextChangedListener(twCashWatcher);

        btnBack.setOnClickListener(v -> dialog.dismiss());

        btnSave.setOnClickListener(v -> {

            try{ cashAmount = Double.parseDouble(edtCash.getText().toString());
            }catch (NumberFormatException ex){ cashAmount=0.00; }
            try{ bankAmount = Double.parseDouble(edtBank.getText().toString());
            }catch (NumberFormatException ex){ bankAmount=0.00; }
            try{ creditAmount = Double.parseDouble(edtCredit.getText().toString());
            }catch (NumberFormatException ex){ creditAmount=0.00; }

            // Cash + bank + credit must equal the net total to within a cent, as credit is rounded
            // to two places. Otherwise the toast shows and the dialog stays open.
            double totalCash = cashAmount+bankAmount+creditAmount;
            if(Math.abs(totalCash-totalNetPrice)<0.01) {

                dialog.dismiss();
                // The sheet closes before the request starts, so the save button cannot post a
                // second time from this sheet.
                sendBill();

            }else{
                Toast.makeText(getApplicationContext(),"Please enter full amount only",Toast.LENGTH_SHORT).show();
            }

        });
        dialog.show();
    }

    public String getProductsJA(){
        // One JSON object per bill line, built from the parallel lists, for example
        // [{"product_id":3,"pro_unit_id":7,"qty":2,"rate":5.0,"total":10.0}]. "rate" is the unit
        // price and "total" comes from print_item_total. Any JSONException yields "[]".
        JSONArray jA = new JSONArray();
        try {

            for (int i=0;i<item_id.size();i++){
                JSONObject jO = new JSONObject();
                jO.put("product_id",item_id.get(i));
                jO.put("pro_unit_id",item_unit_id.get(i));
                jO.put("qty",item_qty.get(i));
                jO.put("rate",item_price.get(i));
                jO.put("total",print_item_total.get(i));
                jA.put(jO);
            }

        }catch (JSONException e) {
            return new JSONArray().toString();
        }
        return jA.toString();
    }

    /*  Final Selection Related Methods Start */

    public void loadProductsResume(){

        // Same rebuild as loadProducts, also switching between the list and the empty view. It
        // does not reload customers or the bill number, so returning from the add screen or
        // resetting the bill keeps the current number.
        results = dbm.getBillItems();
        item_id = new ArrayList<>();
        item_vat = new ArrayList<>();
        item_name = new ArrayList<>();
        item_image = new ArrayList<>();
        item_foreign_name = new ArrayList<>();
        item_unit_name = new ArrayList<>();
        item_unit_id = new ArrayList<>();
        item_price = new ArrayList<>();
        item_qty = new ArrayList<>();
        item_total = new ArrayList<>();
        if(!results.isEmpty()){
            lyNoProducts.setVisibility(View.GONE);
            // The list is hidden when empty and shown again here once items exist.
            recyProducts.setVisibility(View.VISIBLE);
            for(int i=0;i<results.size();i++){
                BillObj object = results.get(i);
                item_id.add(object.product_id);
                item_name.add(object.name);
                item_image.add(object.image);
                item_foreign_name.add(object.foreign_name);
                item_unit_name.add(object.unit.unit_name);
                item_unit_id.add(object.unit.pro_unit_id);
                item_price.add(getPriceTypeValue(object.unit));
                item_qty.add(object.qty);
                double calcTotal=getPriceTypeValue(object.unit)*object.qty;
                item_total.add(calcTotal);
                item_vat.add(object.vat);
            }
            setItemsTotalPrice();
            adapterBill = new ProductsBillSummaryAdapter(BillingActivity.this,item_id,item_name, item_unit_name, item_price, item_qty,item_total,dbm,item_image,productImageUrl,showImage,item_foreign_name);
            recyProducts.setLayoutManager(new LinearLayoutManager(BillingActivity.this));
            recyProducts.setAdapter(adapterBill);
            adapterBill.setChanger(new ProductsBillSummaryAdapter.ItemChanger() {
                @Override
                public void onDelete(int pos) {
                    item_vat.remove(pos);
                    item_unit_id.remove(pos);
                    setItemsTotalPrice();
                }

                @Override
                public void onLongClick(int pos) {
                    dialogEditPrompt(pos);
                }
            });
        }else{
            lyNoProducts.setVisibility(View.VISIBLE);
            recyProducts.setVisibility(View.GONE);
        }

    }

    private void setItemsTotalPrice() {

        // Only "EX" in any letter case selects exclusive totals. Any other value is treated as
        // VAT-inclusive.
        if(vatType.equalsIgnoreCase("EX")) {
            setItemsTotalPriceExclusive();
        } else{
            setItemsTotalPriceInclusive();
        }

    }

    /**
     * Line totals already include VAT. The amount before VAT is total / (rate + 100) × 100,
     * rounded to two places, and the VAT is the remainder. For example, 115 at 15% gives 100.00
     * and 15.00, and 10 at 15% gives 8.70 and 1.30.
     */
    private void setItemsTotalPriceInclusive() {

        totalItemPrice=0.00;totalItemVat=0.00;
        print_item_price = new ArrayList<>();
        print_item_total = new ArrayList<>();

        for (int i=0;i<item_total.size();i++) {

            float total = Float.parseFloat(dfRound.format(item_total.get(i)));

            float calculatedPrice = (float) (item_total.get(i)/(item_vat.get(i)+100) * 100);
            // Each value passes through float and its string form before becoming a double. 8.7f
            // is added as 8.7 rather than its widened binary value 8.699999809….
            calculatedPrice = Float.parseFloat(dfRound.format(calculatedPrice));

            float itemVatTemp = total - calculatedPrice;
            itemVatTemp = Float.parseFloat(dfRound.format(itemVatTemp));

            totalItemPrice+=Double.parseDouble(calculatedPrice+"");
            totalItemVat+=Double.parseDouble(itemVatTemp+"");

            // Both print lists receive the amount before VAT for each line.
            print_item_price.add(Double.parseDouble(calculatedPrice+""));
            print_item_total.add(Double.parseDouble(calculatedPrice+""));

        }

        txtTotal.setText(dfRound.format(totalItemPrice));
        txtTotalVat.setText(dfRound.format(totalItemVat));

        refreshPrices();

    }

    private void setItemsTotalPriceExclusive() {

        // Line totals exclude VAT. Each line adds rate × total / 100 without per-line rounding.
        // For example, 40 at 15% adds 6.0.
        totalItemPrice=0.00;totalItemVat=0.00;
        print_item_price = new ArrayList<>();
        print_item_total = new ArrayList<>();

        for (int i=0;i<item_total.size();i++) {
            totalItemPrice+=item_total.get(i);
            totalItemVat+=((item_total.get(i) * (item_vat.get(i)))/100);
            print_item_price.add(item_total.get(i));
            print_item_total.add(item_total.get(i));
        }

        // Display strings drop a trailing ".0". The stored totals keep full precision until
        // sendBill rounds them.
        txtTotal.setText(getFormatString(totalItemPrice));
        txtTotalVat.setText(getFormatString(totalItemVat));

        // Both totals passes end here, so the net total always follows the latest item totals.
        refreshPrices();

    }

    public String getFormatString(double value){

        // Works on Double.toString output. 110.0 gives "110", while 12.5 and 3.05 stay unchanged
        // because ".0" is not at the end.
        String tempVal = value+"";
        if(tempVal.indexOf(".0")==(tempVal.length()-2)){
            tempVal = tempVal.substring(0,(tempVal.length()-2));
        }else if(tempVal.indexOf(".00")==(tempVal.length()-3)){
            tempVal = tempVal.substring(0,(tempVal.length()-3));
        }
        return tempVal;
    }

    public double getPriceTypeValue(ProductUnit unit){
        // Case-insensitive. RP is retail, SP special and CP cost. Any other value, including the
        // default WP, gives wholesale.
        if(priceType.equalsIgnoreCase("RP")){
            return unit.retail;
        }else if(priceType.equalsIgnoreCase("SP")){
            return unit.special;
        }else if(priceType.equalsIgnoreCase("CP")){
            return unit.cost;
        }
        return unit.wholesale;
    }

    /*  Rest Api Related Methods Start */

    private void loadBillNo(){

        // A local dialog is shown while the number is fetched. The request posts emp_id.
        ProgressCustom progressCustom = new ProgressCustom(BillingActivity.this);
        progressCustom.setMessege("Please wait...");
        progressCustom.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BaseUrl+BillNoUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressCustom.dismiss();
                        try {

                            JSONObject obj = new JSONObject(response);
                            // The next number is last_id plus one, for example last_id 41 gives
                            // 42. The bill dates are stamped at this point, not at save time.
                            BillNo = obj.getInt("last_id") + 1;
                            txtBillNo.setText(""+BillNo);
                            BillDate = sdfDate.format(new Date());

                            BillYDate = sdfYDate.format(new Date());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On malformed JSON or a network error, BillNo and the dates keep
                            // their previous values, which are 0 and empty before the first
                            // success.
                            Toast.makeText(getApplicationContext(), "Error 576 Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressCustom.dismiss();
                Toast.makeText(getApplicationContext(), "Error 707 Occured", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<>();
                params.put("emp_id", emp_id);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    public void sendBill(){
        // A non-cancellable dialog stays up until the server replies or the request fails.
        Dialog progressDialog = new Dialog(BillingActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtProgressMessege = progressDialog.findViewById(R.id.txtProgressMessege);
        txtProgressMessege.setText("Saving...");

        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BaseUrl+BillingUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();
                        try {

                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");

                            if(status.equals("success")){

                                // The server's order_id replaces the loaded number for printing
                                // and sharing.
                                int newBillNo = obj.getInt("order_id");

                                // Stored items are cleared and a summary row is saved only on
                                // success. After "failed" or an error the items remain, so the
                                // bill can be sent again.
                                dbm.clearBillItems();
                                dbm.insertSummaryBill(newBillNo, totalNetPrice, BillDate);

                                BillTime = sdfTime.format(new Date());
                                BillHTime = sdfHTime.format(new Date());

                                // The QR timestamp joins the date from when the number loaded with
                                // the current time. Net total and VAT are passed as unrounded
                                // double strings such as "110.0".
                                qrcodeStr = getFinalTLV(objCompany.name,objCompany.vat_number,BillYDate+"T"+BillHTime+"Z",""+totalNetPrice,""+totalItemVat);

                                // Call print method

                                dialogPrintBill(newBillNo);

                                Snackbar.make(mainParent, "Successfully created", Snackbar.LENGTH_SHORT).show();

                            }else if(status.equals("failed")){

                                String message = obj.getString("message");

                                Snackbar.make(mainParent, message, Snackbar.LENGTH_SHORT).show();

                            }else{

                                Snackbar.make(mainParent, "Couldn't process your request", Snackbar.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error 576 Occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error 707 Occured", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads these fields when it builds the request body. BillNo fills both
                // order_id and invoice_number. Totals and payments are rounded to two places,
                // while discount and charge are sent as parsed.
                Map<String, String>  params = new HashMap<>();
                params.put("order_id", ""+BillNo);
                params.put("customer", ""+selected_customer_id);
                params.put("total_amount", ""+round(totalItemPrice,2));
                params.put("invoice_number", ""+BillNo);
                params.put("invoice_date", ""+BillYDate);
                params.put("notes", "");
                params.put("vat_amount", ""+round(totalItemVat,2));
                params.put("total_discount", ""+discountAmount);
                params.put("num_of_products", ""+item_id.size());
                params.put("employee", ""+emp_id);
                params.put("items", ""+getProductsJA());
                params.put("charge", ""+chargeAmount);
                params.put("net_total", ""+(round(totalNetPrice,2)));
                params.put("cash", ""+round(cashAmount,2));
                params.put("bank", ""+round(bankAmount,2));
                params.put("credit", ""+round(creditAmount,2));
                return params;
            }
        };
        // The request waits up to ten seconds for a reply.
        int socketTimeout = 10000;
        // No retries, so a bill is never submitted twice
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }

    public void dialogEditPrompt(int pos){

        Dialog dialog = new Dialog(BillingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_prompt);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtOldPrice = dialog.findViewById(R.id.txtOldPrice);
        EditText edtNewPrice = dialog.findViewById(R.id.edtNewPrice);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        // Shows the line's current unit price.
        txtOldPrice.setText(""+ item_price.get(pos));

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try{
                    double newPrice = Double.parseDouble(edtNewPrice.getText().toString());

                    // Zero or a negative price is ignored and the dialog stays open. Otherwise the
                    // line total becomes price times quantity, for example 4.5 × 3 = 13.5, and the
                    // totals are recomputed.
                    if(newPrice>0) {
                        // Only the in-memory lists change. A later reload from the database
                        // restores the stored price.
                        item_price.set(pos,newPrice);
                        double calcTotal=(item_price.get(pos)*item_qty.get(pos));
                        item_total.set(pos,calcTotal);
                        setItemsTotalPrice();
                        adapterBill.notifyItemChanged(pos);

                        dialog.dismiss();
                    }

                }catch (NumberFormatException ex){
                    Toast.makeText(getApplicationContext(),"Please enter numbers only",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /*  QR code Related Methods Start */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 matches the Bluetooth request made from the print dialog for a Classic bill.
        if(requestCode==102){

            // An empty result array, as when the request is cancelled, is treated as denied.
            // Printing uses BillNo, which was set to the server's number before the request.
            if( grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED ){
                printBill.printBill(objCompany, item_name, item_unit_name, item_price, item_qty, print_item_total, totalItemVat, ""+BillNo, BillDate, BillTime, selected_customer_name,chargeAmount,discountAmount,qrcodeStr,selected_customer_vat);
            }else{
                Toast.makeText(getApplicationContext(),"Request denied",Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Builds the bill QR payload as five tag-length-value fields in order: tag 1 name, 2 VAT
     * number, 3 timestamp, 4 net total, 5 VAT total. Each field is assembled as hex text, turned
     * back into bytes, then Base64 encoded.
     */
    public String getFinalTLV(String nameStr, String vatNumStr, String dateStr, String billNetStr, String vatStr){
        // A blank VAT number becomes "0", so its field is never empty.
        if(vatNumStr.trim().equals("")){ vatNumStr="0"; }
        // Lengths are counts of UTF-8 bytes. For a 5-byte name, 0x100 | 5 = 0x105 gives "105" and
        // substring(1) gives "05", so the name field starts "01" "05".
        int nameLen = nameStr.getBytes(StandardCharsets.UTF_8).length;
        int vatLen = vatNumStr.getBytes(StandardCharsets.UTF_8).length;
        int dateLen = dateStr.getBytes(StandardCharsets.UTF_8).length;
        int billLen = billNetStr.getBytes(StandardCharsets.UTF_8).length;
        int vatBillLen = vatStr.getBytes(StandardCharsets.UTF_8).length;
        // Each tag and length is written as two hex digits
        String nameH = Integer.toHexString(0x100 | 1).substring(1)+Integer.toHexString(0x100 | nameLen).substring(1)+strToHex(nameStr);
        String vatH = Integer.toHexString(0x100 | 2).substring(1)+Integer.toHexString(0x100 | vatLen).substring(1)+strToHex(vatNumStr);
        String dateH = Integer.toHexString(0x100 | 3).substring(1)+Integer.toHexString(0x100 | dateLen).substring(1)+strToHex(dateStr);
        String billH = Integer.toHexString(0x100 | 4).substring(1)+Integer.toHexString(0x100 | billLen).substring(1)+strToHex(billNetStr);
        String vatBillH = Integer.toHexString(0x100 | 5).substring(1)+Integer.toHexString(0x100 | vatBillLen).substring(1)+strToHex(vatStr);
        String finalTlv=nameH+vatH+dateH+billH+vatBillH;
        // Every field is whole pairs of hex digits, so half the text length is exactly the byte
        // count. For example, "0105" becomes the bytes 0x01 and 0x05.
        byte[] tlvBytes = new byte[finalTlv.length()/2];
        // Reads the hex text two digits at a time, one byte per pair.
        for(int i=0;i<finalTlv.length()-1;i+=2){
            // Pairs from 80 to ff become negative Java bytes but keep the same bit pattern.
            tlvBytes[i/2] = (byte) Integer.parseInt(finalTlv.substring(i, (i + 2)), 16);
        }
        String respTLV = Base64.encodeToString(tlvBytes,Base64.DEFAULT);
        // Base64.DEFAULT wraps lines and ends with a newline. Removing "\n" keeps the QR string on
        // one line.
        respTLV=respTLV.replace("\n","");
        return respTLV;
    }

    /**
     * Appends each UTF-8 byte as two hex digits, e.g. 'A' (65) gives "41" and "AB" gives "4142".
     */
    public String strToHex(String arg) {
        byte[] bytes = arg.getBytes(StandardCharsets.UTF_8);
        String getHex="";
        for (int i=0;i<bytes.length;i++) {
            // The & 0xff mask turns a negative byte from a non-ASCII character into 0–255, so it
            // prints as two digits. For example, -61 gives "c3".
            getHex +=String.format("%02x", bytes[i] & 0xff);
        }
        return getHex;
    }

    public static double round(double value, int places) {
        // A negative number of places throws before any rounding.
        if (places < 0) throw new IllegalArgumentException();
        // BigDecimal.valueOf starts from the double's shortest decimal string, so half-up rounding
        // acts on the digits as shown. For example, 1.005 gives 1.01 and 2.675 gives 2.68.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return (bigDecimal.doubleValue());
    }

}
