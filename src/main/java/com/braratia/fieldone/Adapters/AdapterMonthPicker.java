/*
 * Shows month labels as cards and tracks one selected position. The selected card gets a highlight
 * background with white text, and every other card is white with black text. A click stores the
 * tapped position as the new selection and reports it to the listener, if one was registered
 * through setSelectionListener. It then rebinds all rows so the old highlight is cleared.
 */
package com.braratia.fieldone.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.R;

import java.util.List;

public class AdapterMonthPicker extends RecyclerView.Adapter<AdapterMonthPicker.MyHolder> {
    Context context;
    List<String> month_name;
    /**
     * Index into month_name of the highlighted row. A value outside 0..size-1 leaves no row
     * highlighted.
     */
    int selected;
    /**
     * Becomes 1 only after setSelectionListener has stored a listener, so clicks made before that
     * never reach mSelector.
     */
    int setSelector=0;
    MonthSelector mSelector;

    public AdapterMonthPicker(Context context, List<String> month_name, int selected) {
        this.context = context;
        this.month_name = month_name;
        this.selected = selected;
    }

    public interface MonthSelector {
        public void onSelect(int selected);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.adapter_month_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        holder.txtMonthName.setText(month_name.get(position));

        if (selected == position) {
            holder.cardMonth.setCardBackgroundColor(Color.parseColor("#118DEF"));
            holder.txtMonthName.setTextColor(Color.WHITE);
        } else {
            holder.cardMonth.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.txtMonthName.setTextColor(Color.BLACK);
        }

        // The position is stored on the view so the shared click handler can read which row the
        // clicked view belongs to.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();

                selected = pos;

                if(setSelector==1) {
                    mSelector.onSelect(pos);
                }

                // A full refresh is needed because the previously selected row must be rebound to
                // lose its highlight. For example, moving from 2 to 5 changes both rows 2 and 5.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return month_name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder created for one row is never rebound
        // to another row.
        return position;
    }

    public void setSelectionListener(MonthSelector mSelector) {
        this.mSelector = mSelector;
        setSelector=1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView txtMonthName;
        CardView cardMonth;

        public MyHolder(View view) {
            super(view);
            cardMonth = view.findViewById(R.id.cardMonth);
            txtMonthName = view.findViewById(R.id.txtMonthName);
        }
    }
}
