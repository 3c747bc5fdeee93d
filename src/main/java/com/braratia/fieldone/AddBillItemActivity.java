/*
 * Lets the user pick products and quantities for a bill, backed by a local database. loadProducts
 * reads any stored bill lines and every product, and turns them into parallel lists where index i
 * in each list describes the same product. It hands these lists to a ProductsBillAdapter. When a
 * quantity or unit changes, the adapter calls back; the callback updates those lists and calls
 * refreshProductsQty, which rebuilds the selected lists and the bill total. Each change to the
 * search box re-filters the full product list into search lists for the adapter. Proceed replaces
 * the stored bill lines with the current selection and closes the screen with result code 245.
 */
package com.braratia.fieldone;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Adapters.ProductsBillAdapter;
import com.braratia.fieldone.AlertWindow.ProgressCustom;
import com.braratia.fieldone.DataModels.BillObj;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.DataModels.Products;
import com.braratia.fieldone.Database.DBase;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class AddBillItemActivity extends AppCompatActivity {

    //Views declarations
    RecyclerView recyCategory,recyProducts;
    Button btnProceed;
    /**
     * A value of "0" lets every product through the category check in applyingFilters.
     */
    String selected_category="0";
    /**
     * These two lists run parallel with selectedItemName, selectedItemImage,
     * selectedItemForeignName, selectedUnitId and selectedUnitName, one entry per bill line.
     * loadProducts and refreshProductsQty rebuild all seven together.
     */
    List<Integer> selectedItems,selectedQty;
    List<BillObj> results;

    //Default Product
    List<Products> productsResult ;
    /**
     * One entry per product, in getAllProducts order. item_qty is 0 for a product not on the bill,
     * and item_selected_unit holds the unit currently chosen for it.
     */
    List<Integer> item_id,item_qty;
    List<String> item_name,item_image,item_foreign_name,item_category_id;
    List<List<ProductUnit>> item_unit;
    List<ProductUnit> item_selected_unit;
    ProductsBillAdapter prodAdapter;

    /**
     * Filtered copies of the item lists, kept in the same relative order and rebuilt on every
     * search.
     */
    List<Integer> search_item_id,search_qty;
    List<String> search_item_name,search_item_image,search_item_foreign_name,search_item_category_id;
    List<List<ProductUnit>> search_item_unit;
    List<ProductUnit> search_item_selected_unit;

    //Selected bill items
    List<String> selectedItemName,selectedItemImage,selectedItemForeignName,selectedUnitName;
    List<Integer> selectedUnitId;

    TextView txtBillAmount,txtBillCount,txtNoOfProducts;

    //Basic Declarations
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ProgressCustom progressCustom;
    RequestQueue queue;
    DBase dbm;

    LinearLayout lyNoProducts;
    EditText edtSearchProduct;
    ConstraintLayout mainParent;

    String priceType,productImageUrl;
    boolean isCostShow,showImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill_item);
        //Views Declarations
        recyCategory=findViewById(R.id.recyCategory);
        recyProducts=findViewById(R.id.recyProducts);
        btnProceed=findViewById(R.id.btnProceed);
        txtBillAmount=findViewById(R.id.txtBillAmount);
        txtBillCount=findViewById(R.id.txtBillCount);
        txtNoOfProducts=findViewById(R.id.txtNoOfProducts);
        lyNoProducts=findViewById(R.id.lyNoProducts);
        edtSearchProduct=findViewById(R.id.edtSearchProduct);
        mainParent=findViewById(R.id.mainParent);

        lyNoProducts.setVisibility(View.GONE);

        //Shared Preference Initilization
        preferences=getSharedPreferences("fieldone",MODE_PRIVATE);
        editor=preferences.edit();

        //Basic Volley Declarations
        queue= Volley.newRequestQueue(getApplicationContext());
        progressCustom=new ProgressCustom(this);
        progressCustom.setMessege("Please wait...");

        //Database Object
        dbm=new DBase(getApplicationContext());

        //Assign Price Type and display settings
        priceType=preferences.getString("price_type","WP");
        isCostShow=preferences.getBoolean("cost_show",false);
        productImageUrl=preferences.getString("product_images","0");
        showImage=preferences.getBoolean("show_image",false);

        //Default Load Products
        recyProducts.setNestedScrollingEnabled(false);
        // This must run before any filtering, because it creates the item lists and prodAdapter
        // that applyingFilters reads.
        loadProducts();

        //Search Products Listener
        edtSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from the full item lists, not from the previous result,
                // so deleting characters widens the list again.
                applyingFilters();
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadProducts always creates selectedItems, so an empty list means nothing has a
                // quantity above 0.
                if (selectedItems==null || selectedItems.isEmpty()){
                    Snackbar.make(mainParent,"Please add any products",Snackbar.LENGTH_SHORT).show();
                }else {
                    //Insert All Data
                    dbm.clearBillItems();

                    for (int i=0;i<selectedItems.size();i++){
                        // The same index i is read from every selected list, which relies on the
                        // lists being built together and so having equal length.
                        dbm.insertBill(selectedItems.get(i),selectedItemName.get(i),selectedUnitId.get(i),selectedQty.get(i),selectedUnitName.get(i),selectedItemImage.get(i),selectedItemForeignName.get(i));
                    }

                    // The caller can use code 245 to tell that items were saved; leaving with back
                    // sets no such result.
                    setResult(245);
                    finish();
                }
            }
        });
    }

    /**
     * Restores the previous bill from the database and shows its count and total. It then builds
     * the full product lists, pre-filling quantity and unit for products already on the bill.
     */
    private void loadProducts() {
        results=dbm.getBillItems();

        selectedItemName=new ArrayList<>();
        selectedItemImage=new ArrayList<>();
        selectedItemForeignName=new ArrayList<>();
        selectedItems=new ArrayList<>();
        selectedQty=new ArrayList<>();
        selectedUnitId=new ArrayList<>();
        selectedUnitName=new ArrayList<>();

        double billAmt=0;
        if (!results.isEmpty()){

            for (int i=0;i<results.size();i++){
                BillObj bill_object=results.get(i);
                selectedItems.add(bill_object.product_id);
                selectedItemName.add(bill_object.name);
                selectedItemImage.add(bill_object.image);
                selectedItemForeignName.add(bill_object.foreign_name);
                selectedQty.add(bill_object.qty);
                selectedUnitId.add(bill_object.unit.pro_unit_id);
                selectedUnitName.add(bill_object.unit.unit_name);
                // The line total is qty times the unit price for the active price type; for
                // example, qty 3 at 12.5 adds 37.5.
                double unit_prize=getPriceTypeValue(bill_object.unit);
                billAmt+=bill_object.qty*unit_prize;
            }
        }

        txtBillCount.setText(results.size()+" items");
        txtBillAmount.setText(getFormatString(billAmt));

        // When there are no products, the item_* lists and the adapter stay null and the empty
        // state shows. applyingFilters guards for this, and the quantity callback is never
        // registered.
        productsResult=dbm.getAllProducts();
        if (!productsResult.isEmpty()){
            txtNoOfProducts.setText(productsResult.size()+" items found");
            item_id=new ArrayList<>();
            item_name=new ArrayList<>();
            item_image=new ArrayList<>();
            item_foreign_name=new ArrayList<>();
            item_unit=new ArrayList<>();
            item_qty=new ArrayList<>();
            item_selected_unit=new ArrayList<>();
            item_category_id=new ArrayList<>();

            for (int i=0;i<productsResult.size();i++){
                Products prod = productsResult.get(i);
                item_id.add(prod.product_id);
                item_name.add(prod.product_name);
                item_unit.add(prod.units);
                item_image.add(prod.product_image);
                item_foreign_name.add(prod.product_foreign_name);
                // Every product gets category id "2"; with selected_category at "0", the category
                // check passes them all.
                item_category_id.add("2");

                // indexOf finds this product among the restored bill lines; -1 means it is not on
                // the bill.
                int s_index=selectedItems.indexOf(prod.product_id);
                if (s_index>-1){
                    item_qty.add(selectedQty.get(s_index));
                    if (prod.units !=null && prod.units.size()>0){
                        List<ProductUnit> units=prod.units;
                        // If the stored unit id matches none of the product's units, the first
                        // unit is used. If several match, the last one wins.
                        int units_index=0;
                        for (int j=0;j<units.size();j++){
                            if (units.get(j).pro_unit_id==selectedUnitId.get(s_index)){
                                units_index=j;
                            }
                        }

                        item_selected_unit.add(prod.units.get(units_index));
                    }else {
                        // The "No Unit" placeholder keeps item_selected_unit the same length as
                        // the other item lists.
                        item_selected_unit.add(new ProductUnit(0,0,0,0.0,0.0,0.0,0.0,0.0,"No Unit"));
                    }
                }else {
                    item_qty.add(0);
                    if (prod.units !=null && prod.units.size()>0){
                        item_selected_unit.add(prod.units.get(0));
                    }else {
                        item_selected_unit.add(new ProductUnit(0,0,0,0.0,0.0,0.0,0.0,0.0,"No Unit"));
                    }
                }
            }

            if (item_id.size()>0){
                lyNoProducts.setVisibility(View.GONE);
            }else {
                lyNoProducts.setVisibility(View.VISIBLE);
            }


            prodAdapter=new ProductsBillAdapter(this,item_id,item_name,item_unit,item_qty,item_selected_unit,isCostShow,item_image,productImageUrl,showImage);
            recyProducts.setLayoutManager(new LinearLayoutManager(this));
            recyProducts.setAdapter(prodAdapter);

            // The adapter reports a product id, not a row position, so indexOf maps it back into
            // the full lists even while a filtered subset is shown. An id that is not found is
            // ignored.
            prodAdapter.setChanger(new ProductsBillAdapter.QtyChanger() {
                @Override
                public void onChange(int product_id, int qty, ProductUnit unit) {
                    int p_index=item_id.indexOf(product_id);

                    if (p_index>-1){
                        item_qty.set(p_index,qty);
                        item_selected_unit.set(p_index,unit);
                        refreshProductsQty();
                    }
                }
            });

        }else {
            txtNoOfProducts.setText("0 items found");
            lyNoProducts.setVisibility(View.VISIBLE);
        }
    }

    public void applyingFilters(){
        // Both the key and each name are lowercased, so matching ignores case. An empty key
        // matches every name, because contains("") is true.
        String search_key=edtSearchProduct.getText().toString().toLowerCase();

        search_item_id=new ArrayList<>();
        search_item_name=new ArrayList<>();
        search_item_image=new ArrayList<>();
        search_item_foreign_name=new ArrayList<>();
        search_item_unit=new ArrayList<>();
        search_qty=new ArrayList<>();
        search_item_selected_unit=new ArrayList<>();
        search_item_category_id=new ArrayList<>();

        // item_name stays null when there are no products, and prodAdapter is then null too, so
        // this guard skips the adapter call.
        if (item_name!=null){

            for (int i=0;i<item_name.size();i++){
                String lowered_pro_name=item_name.get(i).toLowerCase();
                String pro_name=item_name.get(i);
                //First Category Check
                if (selected_category.equals("0") || selected_category.equals(item_category_id.get(i))){
                    //Second Search key filter
                    if (lowered_pro_name.contains(search_key)){
                        search_item_name.add(pro_name);
                        search_item_unit.add(item_unit.get(i));
                        search_item_image.add(item_image.get(i));
                        search_item_foreign_name.add(item_foreign_name.get(i));
                        search_item_id.add(item_id.get(i));
                        search_item_selected_unit.add(item_selected_unit.get(i));
                        search_item_category_id.add(item_category_id.get(i));
                        search_qty.add(item_qty.get(i));
                    }
                }
            }


            txtNoOfProducts.setText(search_item_id.size()+" items found");

            if (search_item_id.size()>0){
                lyNoProducts.setVisibility(View.GONE);
            }else {
                lyNoProducts.setVisibility(View.VISIBLE);
            }

            // Only the six lists the adapter takes are passed; foreign names and category ids stay
            // in the activity.
            prodAdapter.ApplyFilter(search_item_id,search_item_name,search_item_unit,search_qty,search_item_selected_unit,search_item_image);

        }
    }

    /**
     * Rebuilds the selection from scratch in product order, keeping only products whose quantity
     * is above 0. For example, qty 2 at 10 plus qty 1 at 5.5 shows "2 items" and 25.5. Products
     * that were filtered out still count, because the full item lists are scanned.
     */
    public void refreshProductsQty(){
        selectedItems=new ArrayList<>();
        selectedItemName=new ArrayList<>();
        selectedItemForeignName=new ArrayList<>();
        selectedItemImage=new ArrayList<>();
        selectedUnitId=new ArrayList<>();
        selectedUnitName=new ArrayList<>();
        selectedQty=new ArrayList<>();

        double billAmt=0;
        int count=0;
        for (int i=0;i<item_id.size();i++){
            int qty=item_qty.get(i);
            if (qty>0){
                selectedItems.add(item_id.get(i));
                selectedItemName.add(item_name.get(i));
                selectedItemImage.add(item_image.get(i));
                selectedItemForeignName.add(item_foreign_name.get(i));
                selectedUnitId.add(item_selected_unit.get(i).pro_unit_id);
                selectedUnitName.add(item_selected_unit.get(i).unit_name);
                selectedQty.add(item_qty.get(i));
                count++;

                double unit_prize=getPriceTypeValue(item_selected_unit.get(i));
                billAmt+=item_qty.get(i)*unit_prize;

            }
        }


        txtBillCount.setText(count+" items");
        txtBillAmount.setText(getFormatString(billAmt));
    }

    /**
     * "RP", "SP" and "CP" are matched ignoring case and pick retail, special or cost. Any other
     * value, including the default "WP", uses wholesale.
     */
    public double getPriceTypeValue(ProductUnit unit){
        double value;
        if (priceType.equalsIgnoreCase("RP")){
            value=unit.retail;
        }
        else if (priceType.equalsIgnoreCase("SP")){
            value=unit.special;
        }
        else if (priceType.equalsIgnoreCase("CP")){
            value=unit.cost;
        }
        else{
            value=unit.wholesale;
        }

        return value;
    }

    /**
     * Uses Double's string form and drops a trailing ".0". For example, 100.0 becomes "100", while
     * 25.5 and 10.05 stay as they are.
     */
    public String getFormatString(double amt){
        String txt=amt+"";

        // indexOf returns the first match, so this cuts only when that first ".0" sits at the very
        // end, as in "0.0", which becomes "0".
        if (txt.indexOf(".0")==txt.length()-2){
            txt=txt.substring(0,txt.length()-2);
        }else if (txt.indexOf(".00")==txt.length()-3){
            txt=txt.substring(0,txt.length()-3);
        }

        return txt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request queue's worker threads end with the screen.
        queue.stop();
    }
}
