/*
 * Shows one sales bill per RecyclerView row, built from nine parallel string lists that share an
 * index: position i takes the customer name, bill number, amount, time, cash/bank text, charge,
 * discount and VAT from index i of each list. Tapping a row starts ViewBillActivity with the
 * matching entry of the id list as the "order_id" extra. The row count comes from the name list
 * alone, so every other list needs at least as many entries as name.
 */
package com.braratia.fieldone.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.R;
import com.braratia.fieldone.ViewBillActivity;

import java.util.List;

public class SalesReportAdapter extends RecyclerView.Adapter<SalesReportAdapter.MyHolder> {

    Context context;
    /**
     * The constructor stores the callers' list references as they are, so every list must stay
     * index-aligned with name for as long as the adapter is used.
     */
    List<String> name,billNo,amount,time,cashbank,charge,discount,vat,id;

    public SalesReportAdapter(Context context, List<String> id, List<String> billNo,
                              List<String> name, List<String> amount,
                              List<String> time, List<String>  cashbank,
                              List<String>  charge,List<String>  discount,List<String>  vat) {
        this.context = context;
        this.id = id;
        this.billNo = billNo;
        this.name = name;
        this.amount = amount;
        this.time = time;
        this.cashbank = cashbank;
        this.charge = charge;
        this.discount = discount;
        this.vat = vat;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving RecyclerView to attach the view itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sales_report, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.txtName.setText(name.get(position));
        holder.txtBillNo.setText("Bill No : "+billNo.get(position));
        holder.txtAmount.setText(""+amount.get(position));
        holder.txtTime.setText(time.get(position));
        holder.txtCashBank.setText(cashbank.get(position));
        // The test is an exact string match, so "0" hides the charge line while "0.0" or "0.00"
        // leaves it visible.
        if (charge.get(position).equals("0")){
            holder.txtCharge.setVisibility(View.GONE);
        }
        else {
            holder.txtCharge.setVisibility(View.VISIBLE);
        }
        if (discount.get(position).equals("0")){
            holder.txtDiscount.setVisibility(View.GONE);
        }
        else {
            holder.txtDiscount.setVisibility(View.VISIBLE);
        }
        if (vat.get(position).equals("0")){
            holder.txtVat.setVisibility(View.GONE);
        }
        else
            {
                holder.txtVat.setVisibility(View.VISIBLE);
            }
        // The texts are set even on hidden views, so a recycled holder never keeps values from an
        // earlier bill.
        holder.txtVat.setText("Vat : "+vat.get(position));
        holder.txtDiscount.setText("Discount : "+discount.get(position));
        holder.txtCharge.setText("Charge : "+charge.get(position));



        // The position bound here is kept in the tag and read back in onClick, so a tap opens the
        // bill whose id has the same index.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = (int) view.getTag();
                Intent intent = new Intent(context, ViewBillActivity.class);
                intent.putExtra("order_id", id.get(i));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only name is measured, so a shorter id or amount list makes get(position) throw while
        // binding or clicking.
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is reused only for the same
        // position and onCreateViewHolder runs for every new position.
        return position;
    }

    /**
     * Caches the eight TextViews once per inflated row; adapter_sales_report has to contain every
     * id looked up here.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtTime,txtAmount,txtCashBank,txtCharge,txtDiscount,txtVat,txtBillNo;
        public MyHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtCustomer);
            txtBillNo = itemView.findViewById(R.id.txtBillNo);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtCashBank = itemView.findViewById(R.id.txtCashBank);
            txtCharge = itemView.findViewById(R.id.txtCharge);
            txtVat = itemView.findViewById(R.id.txtVat);
            txtDiscount = itemView.findViewById(R.id.txtDiscount);

        }
    }
}
