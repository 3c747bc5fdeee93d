/*
 * Shows per-day bill counts, bill amounts, cash, bank and VAT for a chosen period, plus the summed
 * VAT. On start the period is the current calendar month. loadReport posts the period's first and
 * last day as yyyy-MM-dd and fills the list from the JSON array it gets back. Tapping the date bar
 * opens either a month-and-year grid or a range picker, chosen by reportWise from the radio group.
 * Both pickers write fDate/tDate and from_date/to_date together, relabel through handleDateText
 * and reload. getFormatString trims amounts for display.
 */
package com.braratia.fieldone;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.braratia.fieldone.Adapters.AdapterMonthPicker;
import com.braratia.fieldone.Adapters.MonthlyReportAdapter;
import com.braratia.fieldone.AlertWindow.ProgressCustom;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyReportActivity extends AppCompatActivity
{

    DBase dbm;
    RecyclerView recyReports;
    Origin orgClass;
    /**
     * onCreate replaces this with the server root from Origin, and reportUrl is appended to it to
     * form the request URL.
     */
    String BaseUrl="0";
    String reportUrl="get_month_report";
    SharedPreferences preferences;
    /**
     * Sum of every returned record's vat_amount. It is reset to zero at the start of each parsed
     * response.
     */
    double totalVat=0;
    /**
     * Parallel display lists in which index i of each list holds the same returned record. All six
     * are rebuilt together on every response.
     */
    List<String> item_date,item_bill_count,item_cash,item_bank,item_vat,item_bill_amount;
    TextView txtResultDate,txtTotalVat;
    /**
     * The range sent to the server as yyyy-MM-dd strings. Every picker updates these together with
     * fDate and tDate, which the pickers and the label read.
     */
    String from_date,to_date;
    String reportDateStr;
    SimpleDateFormat sdfYmd,sdfDmy,sdfShow,sdfMonth,sdfListItem,sdfMonthOnly,sdfYearOnly;
    Date fDate,tDate,today;
    RadioGroup rgReportWise;
    /**
     * 1 means the month picker and a month label, 2 means the range picker and a day label. The
     * radio group sets it.
     */
    int reportWise=1;
    LinearLayout lyNoItems;
    LinearLayout lyReportDate;

    List<String> monthNames;
    /**
     * Position of selectedYear inside years while the month dialog is open. It decides which arrow
     * looks disabled.
     */
    int posYear=0;
    int selectedYear=2020;
    /**
     * A 0-based index into monthNames, matching Calendar.MONTH. It starts at the current month,
     * the range shown first, so Set without a tap keeps that month.
     */
    int selectedMonth=-1;
    /**
     * Every year from 2018 to the current year in ascending order, so the last index is always the
     * current year.
     */
    List<Integer> years;
    int thisYear;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView)findViewById(R.id.txtTitle)).setText("Monthly report");

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyReports = findViewById(R.id.recyReports);
        rgReportWise=findViewById(R.id.rgWiseType);
        txtResultDate=findViewById(R.id.txtResultDate);
        txtTotalVat=findViewById(R.id.txtTotalVat);
        lyReportDate=findViewById(R.id.lyReportDate);
        lyNoItems=findViewById(R.id.lyNoItems);

        dbm=new DBase(getApplicationContext());
        orgClass=new Origin(getApplicationContext());
        BaseUrl=orgClass.getBase();

        sdfShow=new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        sdfYmd=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        sdfDmy=new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        sdfMonth=new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        sdfListItem=new SimpleDateFormat("dd MMM, yy", Locale.ENGLISH);
        sdfMonthOnly=new SimpleDateFormat("MMMM", Locale.ENGLISH);
        sdfYearOnly=new SimpleDateFormat("yyyy", Locale.ENGLISH);
        today = new Date();
        Calendar calNow = Calendar.getInstance();
        // Day 1 is set and formatted first. The last day then comes from getActualMaximum for that
        // month, so February of a leap year ends on day 29.
        calNow.set(Calendar.DAY_OF_MONTH,1);
        from_date=sdfYmd.format(calNow.getTime());
        fDate=calNow.getTime();
        calNow.set(Calendar.DAY_OF_MONTH,calNow.getActualMaximum(Calendar.DAY_OF_MONTH));
        to_date=sdfYmd.format(calNow.getTime());
        tDate=calNow.getTime();
        // Seeds the month dialog's highlight and the Set button's default with the current month.
        selectedMonth=calNow.get(Calendar.MONTH);
        monthNames=new ArrayList<>();
        monthNames.add("Jan");
        monthNames.add("Feb");
        monthNames.add("Mar");
        monthNames.add("Apr");
        monthNames.add("May");
        monthNames.add("Jun");
        monthNames.add("Jul");
        monthNames.add("Aug");
        monthNames.add("Sep");
        monthNames.add("Oct");
        monthNames.add("Nov");
        monthNames.add("Dec");

        years=new ArrayList<>();
        thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for(int i = 2018; i <= thisYear; i++) {
            years.add(i);
        }
        selectedYear=thisYear;

        requestQueue=Volley.newRequestQueue(getApplicationContext());
        // The first load runs before the click listeners are attached and fetches the current
        // month.
        loadReport();

        lyReportDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Range mode opens PickerDialog seeded with the current fDate/tDate. Its callback
                // updates all four range fields before relabelling and reloading.
                if(reportWise==2){
                    final PickerDialog dialog= new PickerDialog(MonthlyReportActivity.this,fDate,tDate);
                    dialog.setOnRangeSelection(new PickerDialog.OnRangeSelect() {
                        @Override
                        public void OnSelect(Date fromDate, Date toDate) {
                            fDate=fromDate;
                            tDate=toDate;
                            from_date=sdfYmd.format(fDate);
                            to_date=sdfYmd.format(tDate);
                            handleDateText();
                            loadReport();
                        }
                    });
                    dialog.showPicker();
                }else{
                    showMonthPicker();
                }
            }

        });

        rgReportWise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching mode only changes how the label is formatted. The fetched range stays
                // until a picker sets a new one.
                if(i==R.id.rbMonth){
                    reportWise=1;
                }else{
                    reportWise=2;
                }
                handleDateText();
            }
        });

    }

    private void loadReport(){
        // Each call creates its own progress dialog, and only that call's listeners dismiss it.
        final ProgressCustom progressCustom=new ProgressCustom(this);
        progressCustom.setMessege("Please wait...");
        progressCustom.show();
        // Both listeners dismiss the progress dialog before anything else so it never stays on
        // screen.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, BaseUrl + reportUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressCustom.dismiss();
                try{
                    // The body must be a JSON array of objects with the keys date, bill_count,
                    // bill_amount, cash, bank and vat_amount.
                    JSONArray jsn=new JSONArray(response);
                    int size=jsn.length();
                    totalVat=0.0;
                    item_date=new ArrayList<>();
                    item_bill_count=new ArrayList<>();
                    item_bill_amount=new ArrayList<>();
                    item_cash=new ArrayList<>();
                    item_bank=new ArrayList<>();
                    item_vat=new ArrayList<>();
                    for(int i=0;i<jsn.length();i++){
                        JSONObject j=jsn.getJSONObject(i);
                        item_bill_count.add(j.getString("bill_count"));
                        // bill_amount is forced to two decimals before trimming, so 1234.5 shows
                        // as 1234.50 and 1200 shows as 1200. Cash, bank and VAT are trimmed as the
                        // server sent them.
                        item_bill_amount.add(getFormatString(String.format(Locale.ENGLISH,"%.2f",j.getDouble("bill_amount"))));
                        item_cash.add(getFormatString(j.getString("cash")));
                        item_bank.add(getFormatString(j.getString("bank")));
                        item_vat.add(getFormatString(j.getString("vat_amount")));
                        String dt=j.getString("date");
                        try
                        {
                            // A yyyy-MM-dd date is reshown in dd MMM, yy form. A value that does
                            // not parse is kept as received.
                            item_date.add(sdfListItem.format(sdfYmd.parse(dt)));
                        }
                        catch (ParseException e)
                        {
                            item_date.add(dt);
                        }
                        // Accumulates the numeric VAT, not the trimmed display string.
                        totalVat+=j.getDouble("vat_amount");
                    }
                    MonthlyReportAdapter ri=new MonthlyReportAdapter(MonthlyReportActivity.this,item_date,item_bill_count,item_bill_amount,item_cash,item_bank,item_vat);
                    // A new adapter and layout manager replace whatever list was shown before.
                    recyReports.setLayoutManager(new LinearLayoutManager(MonthlyReportActivity.this));
                    recyReports.setAdapter(ri);
                    txtTotalVat.setText(getFormatString(String.format(Locale.ENGLISH,"%.2f",totalVat)));
                    if(size>0){
                        lyNoItems.setVisibility(View.GONE);
                    }else{
                        lyNoItems.setVisibility(View.VISIBLE);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error 576 Occured", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressCustom.dismiss();
                Toast.makeText(getApplicationContext(), "Error 707 Occured", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley asks for these when it builds the POST body, so the request carries the
                // from_date and to_date values held at that moment.
                Map<String, String> params = new HashMap<>();
                //returning parameters
                params.put("from_date",from_date);
                params.put("to_date",to_date);
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    public void showMonthPicker(){

        final Dialog dialogM = new Dialog(this);
        dialogM.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogM.setContentView(R.layout.dialog_month_picker);
        dialogM.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogM.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogM.setCancelable(true);

        final TextView txtYear=dialogM.findViewById(R.id.txtYear);
        final ImageView imgPrevYear=dialogM.findViewById(R.id.imgPrevYear);
        final ImageView imgNextYear=dialogM.findViewById(R.id.imgNextYear);
        RecyclerView recyMonth=dialogM.findViewById(R.id.recyMonth);

        Button btnSet=dialogM.findViewById(R.id.btnSet);
        Button btnCancel=dialogM.findViewById(R.id.btnCancel);

        // The dialog opens on whatever year was last chosen, including a year stepped to in a
        // cancelled dialog.
        posYear=years.indexOf(selectedYear);

        txtYear.setText(""+selectedYear);


        // Sets the arrow look when the dialog opens. With four years and the newest selected,
        // posYear is 3, which equals size-1, so next is greyed.
        if(posYear==years.size()-1){
            imgNextYear.setBackgroundResource(R.drawable.custom_ic_next_button_disabled);
        }

        if(posYear==0){
            imgPrevYear.setBackgroundResource(R.drawable.custom_ic_prev_button_disabled);
        }

        imgPrevYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrows change selectedYear at once, not on Set. Cancel does not undo the
                // change.
                if(posYear>0){
                    posYear--;
                    selectedYear=years.get(posYear);
                    txtYear.setText(""+selectedYear);

                    if(posYear==0){
                        imgPrevYear.setBackgroundResource(R.drawable.custom_ic_prev_button_disabled);

                    }

                    if(posYear<(years.size()-1)){
                        imgNextYear.setBackgroundResource(R.drawable.custom_ic_next_button);
                    }

                }
            }
        });

        imgNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each step moves one position and then refreshes both arrows. Reaching either end
                // greys that side, and leaving it restores the other.
                if(posYear<(years.size()-1)){
                    posYear++;
                    selectedYear=years.get(posYear);
                    txtYear.setText(""+selectedYear);

                    if(posYear==(years.size()-1)){
                        imgNextYear.setBackgroundResource(R.drawable.custom_ic_next_button_disabled);
                    }

                    if(posYear>0){
                        imgPrevYear.setBackgroundResource(R.drawable.custom_ic_prev_button);
                    }

                }
            }
        });

        // The adapter highlights selectedMonth. Its taps report a 0-based month, the same
        // numbering Calendar.MONTH uses.
        AdapterMonthPicker adp=new AdapterMonthPicker(this,monthNames,selectedMonth);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        recyMonth.setAdapter(adp);
        recyMonth.setLayoutManager(gridLayoutManager);

        adp.setSelectionListener(new AdapterMonthPicker.MonthSelector() {
            @Override
            public void onSelect(int month) {
                selectedMonth=month;
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Year, month and day 1 are all set before getTime computes the date. This means
                // today's day number, such as 31, cannot spill a shorter chosen month into the
                // next one. The month end then comes from getActualMaximum.
                Calendar calNow = Calendar.getInstance();
                calNow.set(Calendar.YEAR,selectedYear);
                calNow.set(Calendar.MONTH,selectedMonth);
                calNow.set(Calendar.DAY_OF_MONTH,1);
                from_date=sdfYmd.format(calNow.getTime());
                fDate=calNow.getTime();
                calNow.set(Calendar.DAY_OF_MONTH,calNow.getActualMaximum(Calendar.DAY_OF_MONTH));
                to_date=sdfYmd.format(calNow.getTime());
                tDate=calNow.getTime();
                handleDateText();

                // The month dialog closes before loadReport shows its progress dialog.
                dialogM.dismiss();
                loadReport();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogM.dismiss();
            }
        });

        dialogM.show();

    }

    /**
     * In month mode the label shows the full month name when fDate is in the current year,
     * otherwise an abbreviation with the year. In range mode each end shows as MMM dd, joined by "
     * - " unless both format the same. The label becomes Today when both ends fall on today's
     * date.
     */
    private void handleDateText(){
        String dateString="";
        String yearStr=sdfYearOnly.format(today);
        String cReportDate=sdfDmy.format(today);
        if(reportWise==1){
            if(sdfYearOnly.format(fDate).equals(yearStr))
                dateString=sdfMonthOnly.format(fDate);
            else
                dateString=sdfMonth.format(fDate);
        }else{
            dateString=sdfShow.format(fDate);
            String s2=sdfShow.format(tDate);
            if(!dateString.equals(s2)){
                dateString+=" - "+s2;
            }
            // The comparison uses dd-MM-yyyy strings, so the time of day in fDate, tDate and today
            // is ignored.
            if(sdfDmy.format(fDate).equals(cReportDate)&&sdfDmy.format(tDate).equals(cReportDate))
                dateString="Today";
        }

        txtResultDate.setText(dateString);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue created in onCreate before the activity goes
        // away.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * For example, "12.0" has ".0" at index 2, which is length-2, so it becomes "12". "12.00"
     * fails that test but has ".00" at length-3, so it also becomes "12". "12.05" and "12.50" are
     * returned unchanged, as is any string without a dot.
     */
    public String getFormatString(String s){
        if(s.contains(".")){
            // drop a trailing ".0" or ".00"
            if(s.indexOf(".0")==s.length()-2){
                return s.substring(0,s.length()-2);
            }
            if(s.indexOf(".00")==s.length()-3){
                s=s.substring(0,s.length()-3);
            }
        }
        return s;
    }

}
