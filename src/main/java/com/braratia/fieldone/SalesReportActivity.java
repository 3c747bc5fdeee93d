/*
 * Lists the sales orders for a chosen date range, which defaults to today, and shows totals for
 * amount, cash, bank, credit and VAT. loadReport posts from_date and to_date, turns the JSON array
 * reply into parallel lists, builds a SalesReportAdapter from them and fills the totals. It runs
 * on every resume and after each range picked in the date dialog. The dialog and the request's
 * getParams share the fDate/tDate and from_date/to_date fields. The print button hands the last
 * parsed array to SalesReportPdfActivity. A separate path, takeScreenshot to printImageBill to
 * printImageOnly, scales a bitmap and sends it to the Bluetooth printer whose address is saved in
 * the "printer" preferences.
 */
package com.braratia.fieldone;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afsal.rangedialog.PickerDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.braratia.fieldone.Adapters.SalesReportAdapter;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;
import com.google.android.material.snackbar.Snackbar;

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

public class SalesReportActivity extends AppCompatActivity {

    ConstraintLayout mainParent;
    RecyclerView recyReports;
    TextView txtTotalItems,txtTotalAmount,txtResultDate,txtBank,txtCash,txtCredit,txtTotalVat,salePrint;
    LinearLayout lyReportDate,lyNoItems;
    NestedScrollView nestedScrollView;
    RequestQueue reque;
    /**
     * Holds the last array that parsed successfully, and stays null until a reply parses.
     */
    JSONArray jaResponse;
    Origin orgClass;
    SharedPreferences preferences;

    DBase dbm;

    /**
     * sdfServerTime uses hh with an aa marker, a 12-hour clock. Server times must carry AM/PM, such
     * as 03:15:20PM; a time without it fails to parse and takes the fallback text.
     */
    SimpleDateFormat sdfDmy,sdfYmd,sdfShow,sdfServerTime,sdfTime12;
    /**
     * from_date and to_date are yyyy-MM-dd strings sent as form parameters. todayShowStr is
     * today's "MMM dd" text, compared with each order's date.
     */
    String BaseUrl="0",ordersUrl="sales_report",todayShowStr,from_date,to_date;
    Date fDate,tDate;
    /**
     * Reset at the start of each reply so that repeated loads do not pile up.
     */
    double cashTotal=0,bankTotal=0,creditTotal=0,vatTotal=0;

    /**
     * These lists run in parallel, so index i in each describes the same order. They are rebuilt
     * on every response, and all but the report_ lists are handed to the adapter in this order.
     */
    List<String> order_id,order_bill_no,order_customer,order_amount,order_time,order_cash_bank,order_charge,order_discount,order_vat,
    report_cash,report_bank,report_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView txtTitle= findViewById(R.id.txtTitle);
        ImageView imgBack = findViewById(R.id.imgBack);
        txtTitle.setText("Sales report");
        imgBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);

        mainParent= findViewById(R.id.mainParent);
        recyReports= findViewById(R.id.recyReports);
        txtTotalItems= findViewById(R.id.txtTotalItems);
        txtTotalAmount= findViewById(R.id.txtTotalSoldQty);
        txtResultDate= findViewById(R.id.txtResultDate);
        txtCash= findViewById(R.id.txtTotalCash);
        txtBank= findViewById(R.id.txtTotalBank);
        txtCredit= findViewById(R.id.txtTotalCredit);
        txtTotalVat= findViewById(R.id.txtTotalVat);

        lyReportDate= findViewById(R.id.lyReportDate);
        lyNoItems= findViewById(R.id.lyNoItems);

        dbm= new DBase(getApplicationContext());
        sdfDmy=new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        sdfYmd=new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        sdfShow=new SimpleDateFormat("MMM dd",Locale.ENGLISH);
        sdfServerTime=new SimpleDateFormat("hh:mm:ssaa",Locale.ENGLISH);
        sdfTime12=new SimpleDateFormat("hh:mm aa",Locale.ENGLISH);

        // Both ends start at the current date, so the first load asks for today only.
        fDate=new Date();
        tDate=new Date();
        todayShowStr= sdfShow.format(new Date());
        from_date= sdfYmd.format(fDate);
        to_date= sdfYmd.format(tDate);

        // Scrolling is left to the enclosing NestedScrollView, so the list moves with the totals
        // instead of scrolling on its own.
        recyReports.setNestedScrollingEnabled(false);

        reque = Volley.newRequestQueue(this);
        orgClass=new Origin(getApplicationContext());
        BaseUrl=orgClass.getBase();

        salePrint=findViewById(R.id.sale_print);
        nestedScrollView=findViewById(R.id.nestedScrollView);

        //pdf
        salePrint.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), SalesReportPdfActivity.class);
            // String.valueOf gives the array's JSON text. Before any reply has parsed, it gives
            // the text "null".
            intent.putExtra("response", String.valueOf(jaResponse));
            intent.putExtra("date", txtResultDate.getText());
            startActivity(intent);
        });

        lyReportDate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the range currently in use.
                PickerDialog pDialog = new PickerDialog(SalesReportActivity.this,fDate,tDate);
                pDialog.setOnRangeSelection( new PickerDialog.OnRangeSelect() {
                    @Override
                    public void OnSelect(Date fromDate, Date toDate) {
                        fDate=fromDate;
                        tDate=toDate;
                        from_date=sdfYmd.format(fDate);
                        to_date=sdfYmd.format(tDate);

                        String fDateStr=sdfShow.format(fromDate);
                        String tDateStr=sdfShow.format(toDate);
                        String resultDate_str;
                        // Ends that format to the same "MMM dd" text show a single label, and
                        // otherwise the label reads "from - to".
                        if (!fDateStr.equals(tDateStr)){
                            resultDate_str= fDateStr+" - "+tDateStr;
                        }
                        else{
                            resultDate_str= fDateStr;
                        }
                        txtResultDate.setText(resultDate_str);
                        loadReport();
                    }
                });
                pDialog.showPicker();
            }
        });
    }

    /**
     * Strips a trailing ".0" or ".00" and leaves any other text unchanged. Double.toString output
     * such as "1500.0" becomes "1500", "%.2f" output such as "1500.00" also becomes "1500", and
     * "99.5", "10.05" and "42" are returned as is. A null argument throws NullPointerException.
     */
    public String getFormatString(String val_str){
        String valStr=val_str;
        if (valStr.contains(".")){

            if(valStr.indexOf(".0")==valStr.length()-2){
                valStr = valStr.substring(0, valStr.length()-2);
            }
            else if(valStr.indexOf(".00")==valStr.length()-3){
                valStr = valStr.substring(0, valStr.length()-3);
            }
        }
        return valStr;
    }


    /**
     * No loading indicator is shown. On failure the previous list and totals stay on screen.
     */
    public void loadReport(){

        StringRequest stReq= new StringRequest(Request.Method.POST, BaseUrl + ordersUrl, response -> {
            try {
                // A reply that is not a JSON array throws here, and the catch shows "Bad response
                // received" without touching the list.
                jaResponse=new JSONArray(response);

                vatTotal=0;cashTotal=0;bankTotal=0;creditTotal=0;
                int rv_count=jaResponse.length();
                // Fresh lists are built each time, and the adapter receives these new lists rather
                // than the ones the old adapter holds.
                order_id=new ArrayList<>();
                order_bill_no=new ArrayList<>();
                order_amount=new ArrayList<>();
                order_charge=new ArrayList<>();
                order_discount=new ArrayList<>();
                order_vat=new ArrayList<>();
                order_time=new ArrayList<>();
                report_date=new ArrayList<>();
                report_cash=new ArrayList<>();
                report_bank=new ArrayList<>();
                order_cash_bank=new ArrayList<>();
                order_customer=new ArrayList<>();

                double total_bill_amount=0;
                for (int a=0;a<jaResponse.length();a++){
                    JSONObject joObj= jaResponse.getJSONObject(a);

                    order_id.add(joObj.getString("order_id"));
                    order_bill_no.add(joObj.getString("order_id"));
                    order_customer.add(joObj.getString("customer_name"));
                    // getString throws if a key is missing. That aborts the whole reply, and the
                    // old adapter stays in place even though some lists were already rebuilt.
                    order_charge.add((getFormatString(joObj.getString("charges"))));
                    order_discount.add(getFormatString(joObj.getString("total_disc")));
                    order_vat.add(getFormatString(joObj.getString("vat_amount")));
                    // A non-numeric vat_amount is left out of vatTotal, while its row still shows
                    // the raw text.
                    try{
                        vatTotal=vatTotal+joObj.getDouble("vat_amount");
                    }catch (JSONException jes){}

                    double temp_total_amount=0;
                    // A missing or non-numeric net_total counts as 0, so the row shows "0" and the
                    // sum is unchanged.
                    try{
                        temp_total_amount=joObj.getDouble("net_total");
                    }catch (JSONException te){}
                    total_bill_amount=total_bill_amount+temp_total_amount;

                    order_amount.add(getFormatString(temp_total_amount+""));
                    String order_time_str=joObj.getString("order_time");
                    String order_date_str=joObj.getString("order_date");

                    // report_date keeps the server's raw date unless parsing succeeds, in which
                    // case it becomes dd-MM-yyyy.
                    String order_date_show= joObj.getString("order_date");

                    // If the date parses but the time does not, order_date_str is already "MMM
                    // dd", so the fallback reads the raw time, then " on ", then the MMM dd text.
                    // If the date fails to parse, both parts stay raw.
                    try{
                        Date order_date_d= sdfYmd.parse(order_date_str);
                        order_date_show=sdfDmy.format(order_date_d);
                        order_date_str=sdfShow.format(order_date_d);

                        // For example, "03:15:20PM" parses and is shown as "03:15 PM".
                        Date order_time_d= sdfServerTime.parse(order_time_str);
                        order_time_str=sdfTime12.format(order_time_d);
                        // Orders from today show only the time
                        if (!todayShowStr.equals(order_date_str)){
                            order_time_str= order_date_str+" at "+order_time_str;
                        }
                    }catch (ParseException pe){
                        order_time_str=order_time_str+" on "+order_date_str;
                    }

                    order_time.add(order_time_str);
                    report_date.add(order_date_show);

                    String cash_bank_str="";
                    String cash_str="";
                    String bank_str="";
                    double cash,bank,credit;

                    // All three amounts must be numeric. If any one fails, the catch below uses
                    // the raw strings and this order adds nothing to the cash, bank or credit
                    // totals.
                    try{
                        cash=joObj.getDouble("cash");
                        bank=joObj.getDouble("bank");
                        credit=joObj.getDouble("credit");

                        // Cash 200 with bank 100 gives "Cash : 200, Bank : 100". Cash 0 gives
                        // "Bank : …" even when bank is also 0. Bank 0 with nonzero cash gives
                        // "Cash : 200".
                        if (cash!=0 && bank!=0){
                            cash_bank_str="Cash : "+getFormatString(""+cash)+", Bank : "+getFormatString(""+bank);
                        }
                        else if (cash==0){
                            cash_bank_str="Bank : "+getFormatString(""+bank);
                        }
                        else{
                            cash_bank_str="Cash : "+getFormatString(""+cash);
                        }

                        // Positive credit is appended, so cash 200 and credit 50 give "Cash : 200
                        // :Credit 50". When cash and bank are both 0, the text is replaced, so
                        // credit 300 alone gives "Credit 300".
                        if (credit>0){
                            if (cash==0 && bank==0){
                                cash_bank_str="Credit "+getFormatString(""+credit);
                            }
                            else{
                                cash_bank_str=cash_bank_str+" :Credit "+getFormatString(""+credit);
                            }
                        }

                        cash_str=getFormatString(""+cash);
                        bank_str=getFormatString(""+bank);

                        // Totals grow only after all three amounts have parsed.
                        cashTotal=cashTotal+cash;
                        bankTotal=bankTotal+bank;
                        creditTotal=creditTotal+credit;
                    }
                    catch (JSONException je){
                       // These getString calls sit outside the inner try. A missing cash or bank
                       // key therefore throws to the outer catch and drops the whole reply.
                       cash_bank_str="Cash : "+joObj.getString("cash")+", Bank : "+joObj.getString("bank");
                       cash_str=joObj.getString("cash");
                       bank_str=joObj.getString("bank");
                    }

                    order_cash_bank.add(cash_bank_str);
                    report_cash.add(cash_str);
                    report_bank.add(bank_str);
                }

                // The argument order must match the adapter's constructor, because the lists are
                // matched by index.
                SalesReportAdapter srAdp= new SalesReportAdapter(SalesReportActivity.this,order_id,order_bill_no,order_customer,order_amount,order_time,order_cash_bank,order_charge,order_discount,order_vat);
                recyReports.setLayoutManager(new LinearLayoutManager(this));
                recyReports.setAdapter(srAdp);

                // Counts every element in the array, including orders whose amounts fell back to
                // raw text.
                txtTotalItems.setText(rv_count+"");
                // txtTotalAmount shows the summed net_total. Rounding to two decimals first hides
                // double sums such as 0.30000000000000004; 1234.0 shows as 1234 and 1234.5 as
                // 1234.50.
                txtTotalAmount.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",total_bill_amount)));
                // Each total goes through the same two-decimal rounding as the amount above it.
                txtCash.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",cashTotal)));
                txtBank.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",bankTotal)));
                txtCredit.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",creditTotal)));
                txtTotalVat.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",vatTotal)));

                // An empty array still sets an empty adapter, so old rows disappear and the
                // no-items layout shows.
                if (jaResponse.length()>0){
                    lyNoItems.setVisibility(View.GONE);
                }
                else{
                    lyNoItems.setVisibility(View.VISIBLE);
                }


            }
            catch (JSONException e) {
                e.printStackTrace();
                Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
            }

        }, error -> {
            Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();

        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("from_date", from_date );
                params.put("to_date", to_date );
                return params;
            }

        };
        // A negative retry count means a failed or timed-out attempt is never sent again.
        stReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        reque.add(stReq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chosen range lives in fields, so returning to the screen reloads the same range.
        loadReport();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity is torn down.
        reque.stop();
        super.onDestroy();
    }

    /**
     * Makes a bitmap the size of the view, stores it in the shared image collection and prints a
     * copy scaled to 600 pixels wide. A view with zero width or height makes createBitmap throw,
     * and the Throwable catch only logs it.
     */
    private void takeScreenshot(View v) {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        int v_h=v.getHeight();
        int v_w=v.getWidth();
        try {
            Bitmap bitmap =  Bitmap.createBitmap(v_w, v_h, Bitmap.Config.ARGB_8888);

            v.setDrawingCacheEnabled(true);

            String urlImg= MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"title",null);

            // The height keeps the aspect ratio. For example, 1080×2400 scales to
            // 600×round(2400·600/1080) = 600×1333.
            printImageBill(Bitmap.createScaledBitmap(bitmap, 600, Math.round((float) bitmap.getHeight() * 600 / bitmap.getWidth()), true));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //    *********************************bluetooth printer connection settings
    SharedPreferences printerPreferences;
    /**
     * The bitmap is kept in a field because printImageOnly reads it from there rather than taking
     * it as a parameter.
     */
    Bitmap billBmp;
    BluetoothAdapter mBluetoothAdapter;
    /**
     * With Bluetooth off, this only asks the system to turn it on and prints nothing, so the user
     * has to start again. With Bluetooth on, it looks among the paired printers for the saved
     * address. If no paired printer has that address, nothing happens and no message is shown.
     */
    public void printImageBill(Bitmap bmp) {

        billBmp=bmp;
        printerPreferences=getSharedPreferences("printer",MODE_PRIVATE);
        mBluetoothAdapter=BluetoothAdapter.getDefaultAdapter();

        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(getApplicationContext(),"Please turn on bluetooth",Toast.LENGTH_SHORT).show();
            Intent intentBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            this.getApplicationContext().startActivity(intentBluetooth);
        }
        else{

            BluetoothConnection[] btList = new BluetoothConnections().getList();
            List<String> bluetooth_mac_list=new ArrayList<String>();
            if(btList != null){
                if(btList.length > 0){
                    // When no printer has been saved, the default "0" matches no device address,
                    // so nothing prints.
                    String mac_address=printerPreferences.getString("printer_address","0");
                    for(int a = 0;a< btList.length;a++){
                        bluetooth_mac_list.add(btList[a].getDevice().getAddress());
                    }

                    if (bluetooth_mac_list.contains(mac_address)){
                        // bluetooth_mac_list was filled in btList order, so this index points at
                        // the matching connection.
                        int mac_pos=bluetooth_mac_list.indexOf(mac_address);

                        printImageOnly(btList[mac_pos]);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "There is no bluetooth printer available", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(getApplicationContext(), "Couldn't load bluetooth printers", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Connects, resets, prints the stored bitmap, feeds paper and cuts, all on the calling thread.
     */
    void printImageOnly(DeviceConnection conn){

        EscPosPrinterCommands printer=new EscPosPrinterCommands(conn);
        try {
            printer.connect();
            printer.reset();
            printer.printImage(EscPosPrinterCommands.bitmapToBytes(this.billBmp));
            printer.feedPaper(100);
            printer.cutPaper();

        } catch (EscPosConnectionException epc) {
            epc.printStackTrace();
            Toast.makeText(getApplicationContext(),"Can't connect to printer",Toast.LENGTH_SHORT).show();
        } finally {
            // The connection is closed even when connecting or printing fails.
            conn.disconnect();
        }

    }

}
