/*
 * Shows a one-screen sales summary with totals, a cash/bank/credit split and a pie graph, and
 * opens three other report screens from cards. onCreate binds the views, builds the request queue,
 * reads the server base address from Origin and draws an empty grey ring. Each onResume calls
 * loadReport, which posts to BaseUrl plus reportUrl and, on a JSON reply, fills the text views and
 * redraws the graph. loadReport depends on the views, queue and BaseUrl that onCreate sets, and
 * onDestroy stops the queue.
 */
package com.braratia.fieldone;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Misc.Origin;
import com.ghanshyam.graphlibs.Graph;
import com.ghanshyam.graphlibs.GraphData;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportsActivity extends AppCompatActivity {

    /**
     * onCreate replaces BaseUrl with Origin.getBase(), and each request goes to BaseUrl with
     * reportUrl appended.
     */
    String BaseUrl="0",reportUrl="today_summary";

    TextView txtTotalItems,txtTotalSales,txtCash,txtBank,txtCredit;
    LinearLayout lyDataLoading;
    Graph graph;
    ConstraintLayout mainParent;
    CardView cardSalesReport,cardItemWiseReport,cardMonthlyReport;

    RequestQueue reque;
    Origin orgClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView txtTitle= findViewById(R.id.txtTitle);
        ImageView imgBack = findViewById(R.id.imgBack);
        txtTitle.setText("Reports");
        imgBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);

        mainParent= findViewById(R.id.mainParent);
        graph= findViewById(R.id.graphPie);
        lyDataLoading= findViewById(R.id.lyDataLoading);
        txtTotalItems= findViewById(R.id.txtTotalItems);
        txtTotalSales= findViewById(R.id.txtTotalSales);
        txtCash= findViewById(R.id.txtCash);
        txtBank= findViewById(R.id.txtBank);
        txtCredit= findViewById(R.id.txtCredit);
        cardSalesReport= findViewById(R.id.cardSalesReport);
        cardItemWiseReport= findViewById(R.id.cardItemWiseReport);
        cardMonthlyReport= findViewById(R.id.cardMonthlyReport);

        // The queue belongs to this activity and is stopped in onDestroy.
        reque = Volley.newRequestQueue(this);
        orgClass=new Origin(getApplicationContext());
        BaseUrl=orgClass.getBase();

        // A 0 to 100 range makes each arc value a percentage, and the arcs loadReport builds add
        // up to 100.
        graph.setMinValue(0);
        graph.setMaxValue(100);
        graph.setDevideSize(0.2f);
        graph.setBackgroundShapeWidthInDp(15);
        graph.setShapeBackgroundColor(getResources().getColor(R.color.card_color_white));

        // Until the first reply arrives, one full arc in the no-data colour fills the ring.
        Collection<GraphData> arc = new ArrayList<>();
        arc.add( new GraphData(100f, getResources().getColor(R.color.report_graph_no_color)));

        graph.setData(arc);

        cardSalesReport.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),SalesReportActivity.class);
                startActivity(intent);
            }
        });

        cardItemWiseReport.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),ItemWiseReportActivity.class);
                startActivity(intent);
            }
        });

        cardMonthlyReport.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),MonthlyReportActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts with no parameters and shows the loading layout until a reply or an error comes back.
     * A reply must be a JSON object with numeric bill_count, bill_amount, cash and bank. Credit is
     * not sent and is derived from these.
     */
    public void loadReport(){
        lyDataLoading.setVisibility(View.VISIBLE);

        StringRequest stReq= new StringRequest(Request.Method.POST, BaseUrl + reportUrl, response -> {
            try {
                // The loader is hidden before parsing, so it is also gone when the catch below
                // runs.
                lyDataLoading.setVisibility(View.GONE);

                JSONObject joResponse=new JSONObject(response);
                // A missing or non-numeric key throws JSONException, which jumps to the snackbar
                // and leaves the views with their previous text.
                int bill_count= joResponse.getInt("bill_count");
                Double bill_amount= joResponse.getDouble("bill_amount");
                Double cash= joResponse.getDouble("cash");
                Double bank= joResponse.getDouble("bank");

                txtTotalItems.setText(""+bill_count);
                txtTotalSales.setText(getFormatString(bill_amount));
                txtCash.setText(getFormatString(cash));
                txtBank.setText(getFormatString(bank));

                // Credit is the part of the sales total not paid by cash or bank. For example,
                // bill_amount 500, cash 200 and bank 150 give a credit of 150.
                txtCredit.setText(getFormatString(bill_amount-cash-bank));

                txtTotalSales.setText(getFormatString(bill_amount));

                Resources resources = getResources();
                Collection<GraphData> arc = new ArrayList<>();

                // With a zero total the percentages would divide by zero, so a single no-data arc
                // is drawn instead.
                if (bill_amount>0){
                    float cash_percen= (float) (cash/bill_amount*100);
                    float bank_percen= (float) (bank/bill_amount*100);
                    arc.add(new GraphData(cash_percen, resources.getColor(R.color.report_graph_color_1)));
                    arc.add(new GraphData(bank_percen, resources.getColor(R.color.report_graph_color_2)));
                    // The third arc takes whatever is left so the three arcs total 100. With 500
                    // split 200/150/150, the arcs are 40, 30 and 30.
                    arc.add(new GraphData( (100-cash_percen-bank_percen) , resources.getColor(R.color.report_graph_color_3)));
                }
                else{
                    arc.add(new GraphData(100.0f, resources.getColor(R.color.report_graph_no_color)));
                }

                graph.setData(arc);

            }
            catch (JSONException e) {
                e.printStackTrace();
                Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
            }

        }, error -> {
            // On a network failure the figures and graph keep their previous values.
            lyDataLoading.setVisibility(View.GONE);
            Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();

        });
        // Each attempt gets the default 2.5 second timeout, and a retry count below zero means the
        // first timeout or failure is final.
        stReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        reque.add(stReq);
    }

    /**
     * Always formats to two decimals and then drops a trailing ".00". For example, 12.0 becomes
     * "12.00" and then "12", while 12.05 stays "12.05" and 12.5 stays "12.50". Locale.ENGLISH
     * keeps the decimal point a dot on every device.
     */
    public String getFormatString(double value){
        String valStr=String.format(Locale.ENGLISH,"%.2f",value);
        if (valStr.contains(".0")){

            if(valStr.indexOf(".0")==valStr.length()-2){
                valStr = valStr.substring(0, valStr.length()-2);
            }
            else if(valStr.indexOf(".00")==valStr.length()-3){
                valStr = valStr.substring(0, valStr.length()-3);
            }
        }
        return valStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from any report screen opened from the
        // cards, so the summary is refetched each time.
        loadReport();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity is torn down.
        reque.stop();
        super.onDestroy();
    }
}
