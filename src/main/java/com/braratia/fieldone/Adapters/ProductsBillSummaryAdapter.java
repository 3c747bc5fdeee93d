/*
 * Lists the items already on a bill. Each row shows name, unit price, quantity, unit, line total
 * and an optional product image. Rows come from parallel lists indexed by position. Tapping a
 * row's delete control asks for confirmation, and on Yes, delete removes the item from the
 * database by its id, drops that index from every list, tells the ItemChanger and animates the row
 * out. A long press is only passed on to the ItemChanger.
 */
package com.braratia.fieldone.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.R;

import java.util.List;

public class ProductsBillSummaryAdapter extends RecyclerView.Adapter<ProductsBillSummaryAdapter.MyHolder> {

    Context context;
    /**
     * Parallel per-row lists. name sets the row count, and delete removes the same index from
     * each, so all of them must have the same length and order.
     */
    List<Integer> id;
    List<String> name;
    List<Double> price;
    List<Integer> qty;
    List<String> unit;
    List<Double> total;
    List<String> image;
    String imageUrl;
    boolean showImage;
    /**
     * Not shown in the row. It is held so delete can drop its entry along with the others.
     */
    List<String> foreign_name;

    public ItemChanger changer;
    /**
     * Guards each changer call. It is true only after setChanger.
     */
    boolean setChanger = false;

    /**
     * Used only by delete, to remove the bill item from the database.
     */
    DBase dbm;

    public ProductsBillSummaryAdapter(Context context, List<Integer> id, List<String> name, List<String> unit, List<Double> price, List<Integer> qty, List<Double> total, DBase dbm, List<String> image, String imageUrl, boolean showImage, List<String> foreign_name) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.price = price;
        this.qty = qty;
        this.unit = unit;
        this.total = total;
        this.dbm = dbm;
        this.image = image;
        this.imageUrl = imageUrl;
        this.showImage = showImage;
        this.foreign_name = foreign_name;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bill_summary_products, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        holder.txtName.setText(name.get(position));
        // Price and total pass through getFormatString, so 25.0 shows as "25".
        holder.txtPrice.setText(getFormatString(price.get(position)));
        holder.txtQty.setText(qty.get(position) + "");
        holder.txtUnit.setText(unit.get(position) + "");
        holder.txtItemTotal.setText(getFormatString(total.get(position)));

        // The delete background is made visible on every bind.
        holder.lyDeleteBg.setVisibility(View.VISIBLE);

        // The tag carries the position so the click resolves its row when tapped.
        holder.lyDelete.setTag(position);

        holder.lyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();
                dialogDeletePrompt(pos);
            }
        });

        holder.itemView.setTag(position);

        // Returning true consumes the long press whether or not a changer is set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = (int) view.getTag();

                if (setChanger)
                    changer.onLongClick(pos);

                return true;
            }
        });

        // The image path is imageUrl plus the row's image name, with placeholder and error
        // drawables from Glide.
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
        // One view type per position, so a holder is reused only for its own row.
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtPrice, txtQty, txtItemTotal, txtUnit;
        ConstraintLayout lyDelete;
        LinearLayout lyDeleteBg;
        ImageView imgProduct;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.txtName);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtUnit = itemView.findViewById(R.id.txtUnit);
            txtItemTotal = itemView.findViewById(R.id.txtItemTotal);
            lyDelete = itemView.findViewById(R.id.lyDelete);
            lyDeleteBg = itemView.findViewById(R.id.lyDeleteBg);
            imgProduct = itemView.findViewById(R.id.imgProduct);
        }
    }

    public void setChanger(ItemChanger changer) {
        this.changer = changer;
        this.setChanger = true;
    }

    /**
     * onLongClick gets the pressed row's position. onDelete gets the removed position after the
     * lists have already shrunk.
     */
    public interface ItemChanger {
        void onLongClick(int pos);

        void onDelete(int pos);
    }

    /**
     * Full-width, untitled confirmation dialog. No just closes it, while Yes deletes the row at
     * pos and then closes it.
     */
    public void dialogDeletePrompt(final int pos) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_prompt);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(pos);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void delete(int position) {
        // The database delete must come first, because it reads id.get(position) before that entry
        // is removed.
        dbm.deleteBillItem(id.get(position));

        // These are the caller's own lists, so the caller sees them shrink. Removing index 1 of
        // four items leaves three, and the old index 2 moves to 1.
        id.remove(position);
        name.remove(position);
        qty.remove(position);
        price.remove(position);
        total.remove(position);
        image.remove(position);
        foreign_name.remove(position);
        unit.remove(position);

        if (setChanger)
            changer.onDelete(position);

        // Notifies only after every list has shrunk, so the adapter's count already matches the
        // removal.
        notifyItemRemoved(position);
    }

    /**
     * Drops a trailing ".0" or ".00" from the double's text, so 3.0 gives "3". For 3.5, indexOf
     * finds no ".0" and returns -1, which cannot equal length minus 2 for text of at least three
     * characters, so it stays "3.5".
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
