/*
 * Lays out a per-date summary with bill count, bill amount, cash amount, bank amount and VAT
 * amount, one row per entry in the date list. All six values come straight from parallel string
 * lists indexed by the row position, so each list must be at least as long as date. No arithmetic
 * happens here, so the strings appear exactly as the caller built them.
 */
package com.braratia.fieldone.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.R;

import java.util.List;

public class MonthlyReportAdapter extends RecyclerView.Adapter<MonthlyReportAdapter.MyHolder> {

    Context context;

    List<String> date;
    List<String> bill_count;
    List<String> bill_amount;
    List<String> vat_amount;
    List<String> cash_amount;
    List<String> bank_amount;

    /**
     * In the arguments, VAT comes last, after cash and bank, although its field is declared before
     * them.
     */
    public MonthlyReportAdapter(Context context, List<String> date, List<String> bill_count, List<String> bill_amount, List<String> cash_amount, List<String> bank_amount, List<String> vat_amount) {
        this.context = context;
        this.date = date;
        this.bill_count = bill_count;
        this.bill_amount = bill_amount;
        this.cash_amount = cash_amount;
        this.bank_amount = bank_amount;
        this.vat_amount = vat_amount;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_monthly_report, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Example: with date of size 3 and vat_amount of size 2, binding position 2 succeeds up to
        // vat_amount.get(2), which throws.
        holder.txtDate.setText(date.get(position));
        holder.txtBillCount.setText(bill_count.get(position));
        // The bill amount goes into the view with id txtBillAmount, which is held in the txtAmount
        // field.
        holder.txtAmount.setText(bill_amount.get(position));
        holder.txtCashAmount.setText(cash_amount.get(position));
        holder.txtBankAmount.setText(bank_amount.get(position));
        holder.txtVatAmount.setText(vat_amount.get(position));

    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView does
        // not reuse one row's holder at another row.
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtBillCount, txtVatAmount, txtAmount, txtCashAmount, txtBankAmount;

        public MyHolder(View view) {
            super(view);
            txtDate = view.findViewById(R.id.txtDate);
            txtBillCount = view.findViewById(R.id.txtBillCount);
            txtVatAmount = view.findViewById(R.id.txtVatAmount);
            txtAmount = view.findViewById(R.id.txtBillAmount);
            txtCashAmount = view.findViewById(R.id.txtCashAmount);
            txtBankAmount = view.findViewById(R.id.txtBankAmount);

        }
    }
}
