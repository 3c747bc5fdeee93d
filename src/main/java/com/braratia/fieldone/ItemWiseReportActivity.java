/*
 * Shows an item-wise sales report for a chosen date range. onCreate sets both ends of the range to
 * today, wires the views and sends the first request, and each range picked in the dialog rewrites
 * from_date and to_date and reloads. loadOrders posts those two dates to BaseUrl plus ordersUrl
 * and parses the JSON array reply into five string lists for the adapter, with totals for item
 * count and summed quantity. The last parsed array stays in jaResponse, which the print button
 * turns into text and passes to ItemWiseReportPdfActivity. The request queue lasts as long as the
 * screen and is stopped in onDestroy.
 */
package com.braratia.fieldone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afsal.rangedialog.PickerDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Adapters.ItemWiseReportAdapter;
import com.braratia.fieldone.AlertWindow.ProgressCustom;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;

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

public class ItemWiseReportActivity extends AppCompatActivity {
    RecyclerView recyReports;
    LinearLayout lyReportDate,lyNoItems;
    TextView txtResultDate,txtTotalItems,txtTotalQty,itemPrint;
    /**
     * from_date and to_date are yyyy-MM-dd strings sent as request parameters; reportDateStr is
     * one dd-MM-yyyy date, or two joined by " - " when the ends differ.
     */
    String reportDateStr,from_date,to_date;
    SharedPreferences preferences;
    Date fDate;
    Date tDate;
    SimpleDateFormat sdfShow;
    SimpleDateFormat sdfYmd;
    SimpleDateFormat sdfDmy;
    DBase dbm;
    Origin orgClass;
    /**
     * onCreate replaces this with orgClass.getBase(), and the request URL is that value followed
     * directly by ordersUrl, with no separator added between them.
     */
    String BaseUrl = "0";
    String ordersUrl = "item_wise_report";
    /**
     * Assigned as soon as a reply parses as an array, before its rows are read, so a reply missing
     * a field still replaces it; a network error leaves the previous array in place.
     */
    JSONArray jaResponse;
    /**
     * Rebuilt on every reply; index i in each of the five lists refers to the same array element.
     */
    List<String> item_unit , item_name , item_qty ;
    List<String> item_price,item_total;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_wise_report);
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("ItemWise report");

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyReports = findViewById(R.id.recyReports);
        txtTotalItems = findViewById(R.id.txtTotalItems);
        txtTotalQty = findViewById(R.id.txtTotalSoldQty);
        txtResultDate = findViewById(R.id.txtResultDate);
        lyReportDate = findViewById(R.id.lyReportDate);
        lyNoItems = findViewById(R.id.lyNoItems);
        itemPrint = findViewById(R.id.item_print);
        dbm = new DBase(getApplicationContext());
        orgClass = new Origin(getApplicationContext());
        BaseUrl = orgClass.getBase();
        // Three formats: sdfShow builds the yearless on-screen label, sdfYmd the request
        // parameters and sdfDmy reportDateStr; Locale.ENGLISH fixes month names and digits
        // whatever the device locale.
        sdfShow = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        sdfYmd = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        sdfDmy = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        fDate = new Date();
        tDate = new Date();
        from_date = sdfYmd.format(fDate);
        to_date = sdfYmd.format(tDate);
        String frmDate1 = sdfDmy.format(fDate);
        String toDate1 = sdfDmy.format(tDate);
        // Both ends are today at this point, so this takes the single-date branch.
        if (frmDate1.equals(toDate1)){
            reportDateStr = frmDate1;
        }else {
            reportDateStr =frmDate1+" - "+toDate1;
        }
        queue = Volley.newRequestQueue(getApplicationContext());
        // txtResultDate is not set here, so it keeps its layout text until a range is picked.
        loadOrders();
        // If the first response has not arrived, jaResponse is null and String.valueOf sends the
        // text "null". The PDF screen cannot parse that as an array and draws only the table's
        // header row.
        itemPrint.setOnClickListener(v -> {
            Intent intent1 = new Intent(getApplicationContext(), ItemWiseReportPdfActivity.class);
            intent1.putExtra("response",String.valueOf(jaResponse));
            startActivity(intent1);
        });
        lyReportDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the range currently in use.
                PickerDialog pickerDialog = new PickerDialog(ItemWiseReportActivity.this,fDate,tDate);
                pickerDialog.setOnRangeSelection(new PickerDialog.OnRangeSelect() {
                    @Override
                    public void OnSelect(Date fromDate, Date toDate) {
                        fDate = fromDate;
                        tDate = toDate;
                        String tDate1, fDate1;
                        from_date = sdfYmd.format(fDate);
                        to_date = sdfYmd.format(tDate);
                        fDate1 = sdfShow.format(fromDate);
                        tDate1 = sdfShow.format(toDate);
                        String resultDate1;
                        // The label compares the yearless MMM dd texts, while reportDateStr below
                        // compares the full dd-MM-yyyy texts.
                        if (fDate1.equals(tDate1)){
                            resultDate1 = fDate1;
                        }else {
                            resultDate1 =fDate1+" - "+tDate1;
                        }
                        txtResultDate.setText(resultDate1);
                        String frmDate1 = sdfDmy.format(fDate);
                        String toDate1 = sdfDmy.format(tDate);
                        if (frmDate1.equals(toDate1)){
                            reportDateStr = frmDate1;
                        }else {
                            reportDateStr =frmDate1+" - "+toDate1;
                        }
                        // getParams reads from_date and to_date when the request is built, so this
                        // reload sends the range just chosen.
                        loadOrders();
                    }
                });
                pickerDialog.showPicker();
            }
        });
    }

    /**
     * Each call opens its own progress dialog. Success and error both dismiss the dialog.
     */
    private void loadOrders() {
        ProgressCustom customProgress = new ProgressCustom(this);
        customProgress.setMessege("Please wait...");
        customProgress.show();
        StringRequest sr = new StringRequest(Request.Method.POST, BaseUrl + ordersUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so a parse failure shows its toast with no
                // dialog on screen.
                customProgress.dismiss();
                int total_qty = 0;
                try {
                    jaResponse = new JSONArray(response);
                    int total_items = jaResponse.length();
                    item_name = new ArrayList<>();
                    item_qty = new ArrayList<>();
                    item_unit = new ArrayList<>();
                    item_price = new ArrayList<>();
                    item_total = new ArrayList<>();

                    for (int i = 0; i < jaResponse.length(); i++) {

                        JSONObject joOrder = jaResponse.getJSONObject(i);
                        // A missing key makes getString throw, which leaves the loop for the outer
                        // catch; the lists stay partly filled, the adapter and totals are not
                        // replaced and toast 576 is shown.
                        item_unit.add(joOrder.getString("unit_name"));
                        item_name.add(joOrder.getString("product_name"));
                        item_qty.add(joOrder.getString("qty"));
                        item_total.add(joOrder.getString("price"));
                        int qty = 0;
                        try {
                            // getInt accepts numeric strings and truncates, so "4" gives 4 and
                            // "2.5" gives 2; text that is not a number leaves qty at 0.
                            qty = joOrder.getInt("qty");
                        } catch (JSONException e) {
                        }
                        // The rate is the line total over the quantity, as 250 with qty 4 gives 62.5.
                        double price = 0;
                        try {
                            // Likewise a non-numeric price leaves price at 0 instead of failing
                            // the row.
                            price = joOrder.getDouble("price");
                        } catch (JSONException e) {
                        }
                        // A row whose qty is 0 or unreadable adds nothing here but still counts in
                        // total_items.
                        total_qty += qty;
                        // unit rate; a missing or zero quantity gives a rate of 0
                        item_price.add(""+(qty != 0 ? price / qty : 0));
                    }

                    // The adapter takes the lists in the order unit, name, qty, rate, total.
                    ItemWiseReportAdapter itemWiseReportAdapter = new ItemWiseReportAdapter(ItemWiseReportActivity.this, item_unit,item_name, item_qty,item_price,item_total);
                    // A new layout manager and adapter are set on every load, replacing those of
                    // the previous range.
                    recyReports.setLayoutManager(new LinearLayoutManager(ItemWiseReportActivity.this));
                    recyReports.setAdapter(itemWiseReportAdapter);
                    txtTotalItems.setText(""+total_items);
                    txtTotalQty.setText(""+total_qty);

                    // An empty array gives totals of 0 and shows the no-items panel.
                    if (jaResponse.length() > 0){
                        lyNoItems.setVisibility(View.GONE);
                    }else {
                        lyNoItems.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error 576 Occured", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                customProgress.dismiss();
                // Toast 707 covers any Volley failure, such as no connection, a timeout or an HTTP
                // error status.
                Toast.makeText(getApplicationContext(), "Error 707 Occured", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> param = new HashMap<>();
                param.put("from_date",from_date);
                param.put("to_date",to_date);

                return param;
            }
        };
        // If the range changes before a reply arrives, both requests are in flight and whichever
        // reply comes last fills the list.
        queue.add(sr);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads along with the screen.
        queue.stop();
        super.onDestroy();
    }
}
