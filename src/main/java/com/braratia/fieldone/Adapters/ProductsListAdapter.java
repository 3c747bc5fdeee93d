/*
 * Shows a read-only product list where each row has a name, an optional image and a unit spinner.
 * Picking a unit shows its count and its wholesale, retail and special prices. Rows come from
 * parallel lists indexed by position, which ApplyFilter replaces together. Nothing is written
 * back: the chosen unit is not stored and no listener is told of it. Because setting the adapter
 * resets the spinner, a rebound row starts again at its first unit.
 */
package com.braratia.fieldone.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsListAdapter extends RecyclerView.Adapter<ProductsListAdapter.MyHolder> {

    Context context;
    /**
     * Parallel per-row lists. The size of name sets the row count, so the others must be at least
     * as long.
     */
    List<Integer> id;
    List<String> name;
    boolean showImage;
    List<String> image;
    String imageUrl;

    List<List<ProductUnit>> units;

    /**
     * Rebuilt on every bind, so after binding they hold the values of the last bound row.
     */
    List<String> unit_name;
    List<Integer> pro_unit_id;
    List<Double> numbers;
    List<Double> wholesale;
    List<Double> retail;
    List<Double> special;

    public ProductsListAdapter(Context context, List<Integer> id, List<String> name, List<List<ProductUnit>> units, List<String> image, String imageUrl, boolean showImage) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.units = units;
        this.image = image;
        this.imageUrl = imageUrl;
        this.showImage = showImage;
    }

    /**
     * Swaps in new row lists, such as a filtered subset, and redraws every row. showImage and
     * imageUrl stay as they were.
     */
    public void ApplyFilter(List<Integer> id, List<String> name, List<List<ProductUnit>> units, List<String> image) {
        this.id = id;
        this.name = name;
        this.units = units;
        this.image = image;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_list_products, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.txtName.setText(name.get(position));

        List<ProductUnit> units = this.units.get(position);

        unit_name = new ArrayList<>();
        pro_unit_id = new ArrayList<>();
        numbers = new ArrayList<>();
        wholesale = new ArrayList<>();
        retail = new ArrayList<>();
        special = new ArrayList<>();

        for (int i = 0; i < units.size(); i++) {
            unit_name.add(units.get(i).unit_name);
            pro_unit_id.add(units.get(i).pro_unit_id);
            numbers.add(units.get(i).numbers);
            wholesale.add(units.get(i).wholesale);
            retail.add(units.get(i).retail);
            special.add(units.get(i).special);
        }

        // Only the unit names are listed, so spinner index i matches index i of this row's units.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(context, R.layout.spinner_layout_unit, unit_name);
        holder.spUnit.setAdapter(arrayAdapter);
        // The position travels in the tag so the listener can find this row's units list.
        holder.spUnit.setTag(position);

        // The count and price texts are set only here, when the spinner reports a selection,
        // including the first unit selected by default.
        holder.spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = (int) adapterView.getTag();
                ProductUnit productUnit = ProductsListAdapter.this.units.get(pos).get(i);

                holder.txtNumbers.setText(getFormatString(productUnit.numbers));
                holder.txtWp.setText(getFormatString(productUnit.wholesale));
                holder.txtRp.setText(getFormatString(productUnit.retail));
                holder.txtSp.setText(getFormatString(productUnit.special));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The image path is imageUrl plus the row's image name. Glide shows the placeholder while
        // loading and the error drawable on failure.
        if (showImage) {
            holder.imgProduct.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imageUrl+image.get(position))
                    .placeholder(R.drawable.image_product_placeholder)
                    .error(R.drawable.image_product_error)
                    .into(holder.imgProduct);
        } else {
            holder.imgProduct.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same row.
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtQty, txtNumbers, txtWp, txtRp, txtSp;
        Spinner spUnit;
        ImageView imgProduct;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtNumbers = itemView.findViewById(R.id.txtNumbers);
            txtWp = itemView.findViewById(R.id.txtWPrice);
            txtRp = itemView.findViewById(R.id.txtRPrice);
            txtSp = itemView.findViewById(R.id.txtSPrice);
            spUnit = itemView.findViewById(R.id.spUnit);
            imgProduct = itemView.findViewById(R.id.imgProduct);
        }
    }

    /**
     * Drops a trailing ".0" or ".00" from the double's text. 7.0 becomes "7", while 7.25 has no
     * ".0" and stays "7.25".
     */
    public String getFormatString(double mD) {
        String s = mD + "";
        if (s.indexOf(".0") == s.length() - 2) {
            s = s.substring(0, s.length() - 2);
        } else if (s.indexOf(".00") == s.length() - 3) {
            s = s.substring(0, s.length() - 3);
        }
        return s;
    }
}
