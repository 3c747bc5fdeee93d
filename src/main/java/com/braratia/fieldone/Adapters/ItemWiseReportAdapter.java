/*
 * Fills one report row per item with name, unit, quantity, price and total, each taken from its
 * own parallel string list at the row's position. The strings are shown as given, with no
 * formatting or totals computed here. The name list decides how many rows exist.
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

public class ItemWiseReportAdapter extends RecyclerView.Adapter<ItemWiseReportAdapter.MyHolder> {

    Context context;
    List<String> name;
    List<String> unit;
    List<String> qty;
    List<String> price;
    List<String> total;

    /**
     * Unit comes first in the arguments and name second, unlike the order in which the fields are
     * declared.
     */
    public ItemWiseReportAdapter(Context context, List<String> unit, List<String> name, List<String> qty, List<String> price, List<String> total) {
        this.context = context;
        this.name = name;
        this.unit = unit;
        this.qty = qty;
        this.price = price;
        this.total = total;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_wise_report, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Every list is read at the same index, so a list shorter than name throws
        // IndexOutOfBoundsException when that row is bound.
        holder.txtItemName.setText(name.get(position));
        holder.txtQty.setText(qty.get(position));
        holder.txtUnit.setText(unit.get(position));
        holder.txtPrice.setText(price.get(position));
        holder.txtTotal.setText(total.get(position));

    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is given its own view type, so a holder is never recycled into a different
        // row.
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txtUnit, txtItemName, txtQty, txtPrice, txtTotal;

        public MyHolder(View view) {
            super(view);
            txtUnit = view.findViewById(R.id.txtUnit);
            txtItemName = view.findViewById(R.id.txtItemName);
            // The quantity value goes into the view with id txtQtyIn.
            txtQty = view.findViewById(R.id.txtQtyIn);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtTotal = view.findViewById(R.id.txtTotal);

        }
    }
}
