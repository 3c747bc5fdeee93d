/*
 * Shows a bill's products as rows where the user picks a sales unit from a spinner, sees that
 * unit's count and prices, and changes the quantity with plus and minus controls or a typed value.
 * All row data sits in parallel lists indexed by position, and ApplyFilter swaps them together.
 * Unit picks and quantity changes are written back into the caller's qty and selectedUnit lists.
 * After setChanger, each change is also reported through QtyChanger. Quantity edits need a
 * selected unit whose unit_id is not 0.
 */
package com.braratia.fieldone.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.R;

import java.util.ArrayList;
import java.util.List;

public class ProductsBillAdapter extends RecyclerView.Adapter<ProductsBillAdapter.MyHolder> {

    Context context;
    /**
     * Parallel per-row lists. getItemCount uses the size of name, so every other list must have at
     * least that many entries, in the same order.
     */
    List<Integer> id;
    List<String> name;
    List<Integer> qty;
    List<ProductUnit> selectedUnit;
    List<List<ProductUnit>> units;
    /**
     * isCostShow toggles the cost text and showImage the product image. Both are fixed at
     * construction and are not changed by ApplyFilter.
     */
    boolean isCostShow;
    boolean showImage;
    List<String> image;
    /**
     * Prefixed to each row's image name to form the path Glide loads.
     */
    String imageUrl;

    public QtyChanger changer;
    /**
     * Guards every changer call. Only setChanger sets it, and nothing clears it.
     */
    boolean setChanger = false;

    /**
     * Rebuilt from the bound row's units on every bind, so after binding they hold the values of
     * whichever row was bound last.
     */
    List<String> unit_name;
    List<Integer> pro_unit_id;
    List<Double> numbers;
    List<Double> wholesale;
    List<Double> retail;
    List<Double> special;
    List<Double> cost;

    public ProductsBillAdapter(Context context, List<Integer> id, List<String> name, List<List<ProductUnit>> units, List<Integer> qty, List<ProductUnit> selectedUnit, boolean isCostShow, List<String> image, String imageUrl, boolean showImage) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.units = units;
        this.qty = qty;
        this.selectedUnit = selectedUnit;
        this.isCostShow = isCostShow;
        this.image = image;
        this.imageUrl = imageUrl;
        this.showImage = showImage;
    }

    /**
     * Replaces the row lists with new ones, such as a filtered subset, and redraws every row. The
     * new qty and selectedUnit lists become the ones that later edits write into.
     */
    public void ApplyFilter(List<Integer> id, List<String> name, List<List<ProductUnit>> units, List<Integer> qty, List<ProductUnit> selectedUnit, List<String> image) {
        this.id = id;
        this.name = name;
        this.units = units;
        this.qty = qty;
        this.selectedUnit = selectedUnit;
        this.image = image;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bill_products, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.txtName.setText(name.get(position));
        holder.txtQty.setText(qty.get(position) + "");

        if (isCostShow){
            holder.txtCost.setVisibility(View.VISIBLE);
        } else {
            holder.txtCost.setVisibility(View.GONE);
        }

        // This row's available units. The local name hides the field, which is why the listener
        // reaches the field through ProductsBillAdapter.this.
        List<ProductUnit> units = this.units.get(position);

        unit_name = new ArrayList<>();
        pro_unit_id = new ArrayList<>();
        numbers = new ArrayList<>();
        wholesale = new ArrayList<>();
        retail = new ArrayList<>();
        special = new ArrayList<>();
        cost = new ArrayList<>();

        for (int i = 0; i < units.size(); i++) {
            unit_name.add(units.get(i).unit_name);
            pro_unit_id.add(units.get(i).pro_unit_id);
            numbers.add(units.get(i).numbers);
            wholesale.add(units.get(i).wholesale);
            retail.add(units.get(i).retail);
            special.add(units.get(i).special);
            cost.add(units.get(i).cost);
        }

        // Only the unit names feed the spinner, so spinner index i matches index i of this row's
        // units list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(context, R.layout.spinner_layout_unit, unit_name);
        holder.spUnit.setAdapter(arrayAdapter);
        // The tag carries the row position to the listener, which reads it back at selection time.
        holder.spUnit.setTag(position);
        // indexOf compares with equals, so the stored selectedUnit must match one of this row's
        // units to be preselected.
        holder.spUnit.setSelection(units.indexOf(this.selectedUnit.get(position)));

        // The count, price and cost texts are written only in this callback, which the spinner
        // also runs for its initial selection, so the row's figures always follow the chosen unit.
        // Each call stores the unit into selectedUnit and reports it with the row's current
        // quantity.
        holder.spUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int pos = (int) adapterView.getTag();
                ProductUnit productUnit = ProductsBillAdapter.this.units.get(pos).get(i);

                holder.txtNumbers.setText(getFormatString(productUnit.numbers));
                holder.txtWp.setText(getFormatString(productUnit.wholesale));
                holder.txtRp.setText(getFormatString(productUnit.retail));
                holder.txtSp.setText(getFormatString(productUnit.special));
                holder.txtCost.setText(getFormatString(productUnit.cost));

                ProductsBillAdapter.this.selectedUnit.set(pos, productUnit);

                if (setChanger) changer.onChange(id.get(pos), qty.get(pos), selectedUnit.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The path is imageUrl followed by the row's image name. Glide shows the placeholder while
        // loading and the error drawable if the load fails.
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

        // These tags hold the current position so each click handler resolves its row at click
        // time. They are reset on every rebind of a reused view.
        holder.itemView.setTag(position);
        holder.imgLessQty.setTag(position);
        holder.imgAddQty.setTag(position);

        holder.imgAddQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();

                // A unit_id of 0 blocks the change and shows a toast instead. Otherwise the count
                // goes up by one (3 becomes 4), the row is rebound to show it, and the new value
                // is reported.
                if (selectedUnit.get(pos).unit_id != 0) {
                    int qty = ProductsBillAdapter.this.qty.get(pos) + 1;
                    ProductsBillAdapter.this.qty.set(pos, qty);
                    notifyItemChanged(pos);

                    if (setChanger)
                        changer.onChange(id.get(pos), qty, selectedUnit.get(pos));
                } else {
                    Toast.makeText(context, "Problem with unit", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.imgLessQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();

                if (selectedUnit.get(pos).unit_id != 0) {
                    int qty = ProductsBillAdapter.this.qty.get(pos);

                    // The minus control stops at zero. A quantity of 1 becomes 0, while at 0
                    // nothing changes and no callback is made.
                    if (qty > 0) {
                        qty -= 1;
                        ProductsBillAdapter.this.qty.set(pos, qty);
                        notifyItemChanged(pos);

                        if (setChanger)
                            changer.onChange(id.get(pos), qty, selectedUnit.get(pos));
                    }
                } else {
                    Toast.makeText(context, "Problem with unit", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.txtQty.setTag(position);

        // Tapping the quantity opens a dialog for typing an exact value for this row.
        holder.txtQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                dialogEditQty(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    /**
     * Views of one adapter_bill_products row. The plus and minus controls are the layouts
     * lyQtyPlus and lyQtyMinus, not image views.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtQty, txtNumbers, txtWp, txtRp, txtSp, txtCost;
        Spinner spUnit;
        LinearLayout imgAddQty, imgLessQty;
        ImageView imgProduct;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            imgAddQty = itemView.findViewById(R.id.lyQtyPlus);
            imgLessQty = itemView.findViewById(R.id.lyQtyMinus);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtNumbers = itemView.findViewById(R.id.txtNumbers);
            txtWp = itemView.findViewById(R.id.txtWPrice);
            txtRp = itemView.findViewById(R.id.txtRPrice);
            txtSp = itemView.findViewById(R.id.txtSPrice);
            txtCost = itemView.findViewById(R.id.txtCost);
            spUnit = itemView.findViewById(R.id.spUnit);
            imgProduct = itemView.findViewById(R.id.imgProduct);
        }
    }

    /**
     * Registers a single listener, and a later call replaces it. Until this is called, no change
     * is reported.
     */
    public void setChanger(QtyChanger changer) {
        this.changer = changer;
        this.setChanger = true;
    }

    /**
     * Receives the product id, the row's new quantity and its selected unit after a unit pick or a
     * quantity change.
     */
    public interface QtyChanger {
        void onChange(int id, int qty, ProductUnit unit);
    }

    /**
     * Builds a full-width, untitled dialog on a transparent background with a number field and
     * Yes/No buttons. It focuses the field and raises the keyboard before showing. pos must still
     * index the same row when Yes is pressed.
     */
    public void dialogEditQty(final int pos) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_qty);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final EditText edtQty = dialog.findViewById(R.id.edtQty);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        edtQty.requestFocus();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for edtQty. The cancel listener below hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text must parse as an int, else the dialog stays open with a toast. The
                // value replaces the quantity as typed, but only when the unit passes the unit_id
                // check below.
                int qty;
                try {
                    qty = Integer.parseInt(edtQty.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "Please enter numbers only", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The same unit_id rule as the plus and minus controls. The dialog closes below
                // whether or not the value was applied.
                if (selectedUnit.get(pos).unit_id != 0) {
                    ProductsBillAdapter.this.qty.set(pos, qty);
                    notifyItemChanged(pos);

                    if (setChanger)
                        changer.onChange(id.get(pos), qty, selectedUnit.get(pos));
                } else {
                    Toast.makeText(context, "Problem with unit", Toast.LENGTH_SHORT).show();
                }

                // Uses cancel rather than dismiss so the cancel listener runs and the keyboard is
                // hidden.
                dialog.cancel();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                imm.hideSoftInputFromWindow(edtQty.getWindowToken(), 0);
            }
        });

        dialog.show();
    }

    /**
     * Drops a trailing ".0" or ".00" from the double's text. For 12.0 Java gives "12.0", where
     * ".0" sits at length minus 2, so the result is "12". For 12.05 the ".0" is at index 2, not 3,
     * and there is no ".00", so the text stays "12.05".
     */
    public String getFormatString(double mD) {
        String s = mD + "";

        // The position checks below matter more than contains. For example, "1.0E10" contains ".0"
        // but not at its end, so it is left unchanged.
        if (s.contains(".0")) {
            if (s.indexOf(".0") == s.length() - 2) {
                s = s.substring(0, s.length() - 2);
            } else if(s.indexOf(".00") == s.length() - 3){
                s = s.substring(0, s.length() - 3);
            }
        }

        return s;
    }
}
