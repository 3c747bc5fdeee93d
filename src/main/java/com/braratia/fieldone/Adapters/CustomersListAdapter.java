/*
 * Shows customer names with their VAT numbers from parallel lists. ApplyFilter replaces those
 * lists and redraws the whole list. The id list is stored alongside them but is not read while
 * rows are bound.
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

public class CustomersListAdapter extends RecyclerView.Adapter<CustomersListAdapter.MyHolder> {

    Context context;
    List<Integer> id;
    List<String> name;
    List<String> vat;

    public CustomersListAdapter(Context context, List<Integer> id, List<String> name, List<String> vat) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.vat = vat;
    }

    /**
     * The new lists are kept by reference. Only name sets the row count, so vat needs at least as
     * many entries as name.
     */
    public void ApplyFilter(List<Integer> id,List<String> name,List<String> vat){

        this.id = id;
        this.name = name;
        this.vat = vat;

        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_list_customers, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.txtName.setText(name.get(position));
        // The VAT text always carries a fixed label, so an empty vat entry shows just "Vat Number
        // : ".
        holder.txtCvat.setText("Vat Number : " + vat.get(position));
    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so a holder is created per
        // position and not reused for other rows.
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtCvat;

        public MyHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtCvat = view.findViewById(R.id.txtCustomerVat);
        }
    }
}
