/*
 * Renders bill lines (sl, name, price, quantity, total and an optional foreign name) from parallel
 * string lists, choosing the row layout by printer width. Every list is read at the same position
 * index. The size of sl alone sets the row count, so every other list must be at least as long as
 * sl.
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

public class BillScreenShotAdapter extends RecyclerView.Adapter<BillScreenShotAdapter.Myholder> {

    Context context;
    List<String> sl;
    List<String> name;
    List<String> qty;
    List<String> price;
    List<String> total;
    List<String> foreign_name;
    /**
     * Only the value 4 selects the 3-inch row layout. Any other value, including the default 0,
     * uses the 2-inch layout.
     */
    int printerWidth=0;
    /**
     * In the arguments, price comes before qty, the reverse of the field order.
     */
    public BillScreenShotAdapter(Context context, List<String> sl, List<String> name, List<String> price, List<String> qty, List<String> total,List<String> foreign_name,int printerWidth) {
        this.context = context;
        this.sl = sl;
        this.name = name;
        this.price = price;
        this.qty = qty;
        this.total = total;
        this.foreign_name=foreign_name;
        this.printerWidth=printerWidth;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Example: printerWidth 4 inflates adapter_bill_screenshot_3_inch, while 2 or 3 inflates
        // adapter_bill_screenshot_2_inch.
        if(printerWidth==4) {
            return new Myholder(LayoutInflater.from(context).inflate(R.layout.adapter_bill_screenshot_3_inch, parent, false));
        }else{
            return new Myholder(LayoutInflater.from(context).inflate(R.layout.adapter_bill_screenshot_2_inch, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(Myholder myholder, int position) {

        myholder.txtSl.setText(sl.get(position));
        myholder.txtName.setText(name.get(position));
        // Concatenating with an empty string turns a null element into the text "null" rather than
        // passing null to setText.
        myholder.txtPrice.setText("" + price.get(position));
        myholder.txtQty.setText("" + qty.get(position));
        myholder.txtTotal.setText("" + total.get(position));

        // A foreign name that is blank after trimming, or exactly "0", hides the line. Trim
        // applies only to the blank check, so " 0" is still shown.
        if (foreign_name.get(position).trim().equals("") || foreign_name.get(position).equals("0")) {
            myholder.txtForeignName.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a holder may still be GONE from the row it
            // showed before.
            myholder.txtForeignName.setVisibility(View.VISIBLE);
            myholder.txtForeignName.setText(foreign_name.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return sl.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        TextView txtSl, txtName, txtPrice, txtQty, txtTotal,txtForeignName;
        public Myholder(View view) {
            super(view);
            txtSl = view.findViewById(R.id.txtSl);
            txtName = view.findViewById(R.id.txtItem);
            txtForeignName=view.findViewById(R.id.txtForeignItem);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtQty = view.findViewById(R.id.txtQty);
            txtTotal = view.findViewById(R.id.txtTotal);
        }
    }
}
