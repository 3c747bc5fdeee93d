/*
 * Lists categories as cards and colors the name of the card whose id equals the current selection
 * string with the primary color. ApplyFilter swaps in new parallel id, name and image lists plus a
 * selection, then redraws everything. Tapping a card makes its id the selection and notifies the
 * registered CategorySelector with the row position. It then rebinds every row so only the
 * matching name stays highlighted.
 */
package com.braratia.fieldone.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braratia.fieldone.R;

import java.util.List;

public class CategoryBillAdapter extends RecyclerView.Adapter<CategoryBillAdapter.MyClass> {
    Context context;
    List<String> id;
    List<String> name;
    List<String> image;
    String imageUrl="OriginsClass.categoryUrl";

    public CategorySelector selector;
    boolean setSelector=false;
    /**
     * Holds a category id, not a position, so the highlight follows the id even when ApplyFilter
     * reorders or shortens the lists.
     */
    String selection;

    public CategoryBillAdapter(Context context, List<String> id, List<String> name, List<String> image, String selection) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.image = image;
        this.selection=selection;
    }

    public interface CategorySelector{
        public void onSelect(int pos);
    }

    /**
     * The new lists replace the current ones by reference. Only name sets the row count, so id
     * must cover every index of name.
     */
    public void ApplyFilter(List<String> id,List<String> name,List<String> image,String selection){
        this.id = id;
        this.name = name;
        this.image = image;
        this.selection=selection;
        notifyDataSetChanged();
    }

    @Override
    public MyClass onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyClass(LayoutInflater.from(context).inflate(R.layout.adapter_category_h_card, parent, false));
    }

    @Override
    public void onBindViewHolder(MyClass mc, int position) {
        mc.txtCategory.setText(name.get(position));

        // Matching is by string equality, so a selection absent from id highlights nothing, and a
        // null selection throws here.
        if(selection.equals(id.get(position))){
            mc.txtCategory.setTextColor(context.getResources().getColor(R.color.primary));
        }else{
            mc.txtCategory.setTextColor(Color.BLACK);
        }

        mc.cardCategory.setTag(position);

        mc.cardCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos= (int) v.getTag();

                // The listener receives the position, while selection keeps the id at that
                // position.
                selection=id.get(pos);

                // This guard keeps clicks made before setSelector was called from reaching a null
                // selector.
                if(setSelector) {
                    selector.onSelect(pos);
                }

                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are not shared between rows.
        return position;
    }

    public void setSelector(CategorySelector selector){
        this.selector=selector;
        setSelector=true;
    }

    public class MyClass extends RecyclerView.ViewHolder {
        TextView txtCategory;
        ImageView imgCategory;
        CardView cardCategory;
        public MyClass(View view) {
            super(view);
            imgCategory=view.findViewById(R.id.imgCategory);
            txtCategory=view.findViewById(R.id.txtCategory);
            cardCategory=view.findViewById(R.id.cardCategory);
        }
    }
}
