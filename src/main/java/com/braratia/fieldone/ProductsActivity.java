/*
 * Downloads customers and then products from a server in pages, stores them through DBase, and
 * shows either stored list in one RecyclerView with a name filter. A tap on the sync layout sends
 * the customer start request. Each success handler parses its page into shared buffer fields,
 * inserts it, and queues the next request: more customer pages, then the product start request,
 * then product pages until the saved count reaches the server's total. Progress fills the bar in
 * two halves, customers to 50 and products to 100. After every page setProducts rereads the stored
 * counts and reloads the list that listItem names.
 */
package com.braratia.fieldone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braratia.fieldone.Adapters.CustomersListAdapter;
import com.braratia.fieldone.Adapters.ProductsListAdapter;
import com.braratia.fieldone.DataModels.Customer;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.DataModels.Products;
import com.braratia.fieldone.Database.DBase;
import com.braratia.fieldone.Misc.Origin;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All sync counters, page buffers and list data live in instance fields shared between the Volley
 * callbacks and the UI methods, so they must only be touched from the main thread that Volley
 * delivers responses on.
 */
public class ProductsActivity extends AppCompatActivity {

    //Declaring Database
    DBase db;

    //Layouts
    ConstraintLayout mainParent,lySyncProducts,lyNoProducts;
    /**
     * The visibility of lySyncProgress acts as the "sync running" flag for the click listener: it
     * is shown when a customer sync starts, and every ending path (finish, parse error, network
     * error, failed insert) hides it again.
     */
    LinearLayout lySyncLoading,lySyncProgress;

    //CustomElements
    TextView txtProductCount,txtCustomerCount,txtProgressProducts,txtProgressPercent;
    ProgressBar pbSync;
    RecyclerView recyProducts;
    EditText edtSearch;
    TabLayout tabContent;

    //Variables
    String BaseUrl="0";
    /**
     * The two start paths answer with a JSON object holding "count", "limit" and the first page;
     * the two part paths answer with a bare JSON array holding the next page.
     */
    String StartUrl="product_sync_start",PartUrl="product_sync_part"
            ,StartCustomerUrl="customer_sync_start",PartCustomerUrl="customer_sync_part";
    /**
     * last_id and last_customer_id hold the id of the final entry of the latest page, and the next
     * page request sends it back. savedCount and savedCustomerCount only count pages whose insert
     * returned nonzero, and are compared against the totals from the start responses. A page whose
     * insert returns zero ends the sync with a message.
     */
    int last_id=0,last_customer_id=0, totalProducts=0, productLimit=0, savedCount=0, totalCustomers=0, customerLimit=0, savedCustomerCount=0;
    /**
     * Read from preferences in onCreate, overwritten by the "link" of each product start response
     * and written back, then handed to every new ProductsListAdapter.
     */
    String productImageUrl="";
    boolean showImage;
    /**
     * Counts products whose "foreign_name" could not be read, across all syncs; nothing shown here
     * resets it, so once it is above zero every setProducts call shows the snackbar.
     */
    int foreign_name_exception=0;

    //Request Elements
    RequestQueue requestQueue;

    //Prefferences
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    //Origin Dependency
    Origin orgClass;

    //Entities Arrays
    List<Integer> unit_id;
    /**
     * Unit id and name lists, filled only from the product start response and stored once through
     * insertUnits.
     */
    List<String> unit_name;

    /**
     * Per-page product buffers, replaced with new lists for each page response; the entries at one
     * index in all of them describe one product, and the lists are passed to insertProducts
     * together.
     */
    List<Integer> product_id;
    List<Integer> product_vat;
    List<String> product_name,product_image,product_foreign_name;
    /**
     * One list of ProductUnit per product, in the same order as product_id; temp_product_unit is
     * the list being built for the product currently being parsed.
     */
    List<List<ProductUnit>> product_unit;
    List<ProductUnit> temp_product_unit;

    //List Variables
    List<Customer> customersResult;
    /**
     * Raw rows returned by the database for the current list load.
     */
    List<Products> productsResult;
    /**
     * Unfiltered product columns copied from productsResult in loadProducts; applyingFilters reads
     * them as its source, so they must stay aligned by index.
     */
    List<Integer> item_id;
    List<String> item_name;
    List<List<ProductUnit>> item_unit;
    List<String> item_image;

    /**
     * Filtered product columns rebuilt on every filter run and handed to the product adapter.
     */
    List<Integer> search_item_id;
    List<String> search_item_name;
    List<List<ProductUnit>> search_item_unit;
    List<String> search_item_image;

    /**
     * Unfiltered customer columns copied from the database in loadCustomers, used as the source
     * for the customer filter.
     */
    List<Integer> customers_id;
    List<String> customers_name;
    List<String> customers_vat;

    /**
     * Customer page buffers for the sync, replaced for each page response and passed to
     * insertCustomers.
     */
    List<Integer> customer_id;
    List<String> customer_name;
    List<String> customer_vat;

    /**
     * Filtered customer columns rebuilt on every filter run and handed to the customer adapter.
     */
    List<Integer> search_customer_id;
    List<String> search_customer_name;
    List<String> search_customer_vat;

    //List Items
    ProductsListAdapter prodAdapter;
    /**
     * A new adapter is built on every list load; applyingFilters calls ApplyFilter on whichever of
     * the two was built most recently.
     */
    CustomersListAdapter custAdapter;

    /**
     * Which list is showing: 1 means products; any other value is treated as customers by both
     * setProducts and applyingFilters. loadProducts sets it to 1 and loadCustomers to 2.
     */
    int listItem=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle=findViewById(R.id.txtTitle);
        ImageView imgBack=findViewById(R.id.imgBack);

        //Setting Title
        txtTitle.setText("Database Sync");

        //Setting onClick Listeners
        imgBack.setOnClickListener(v -> onBackPressed());

        setSupportActionBar(toolbar);

        mainParent=findViewById(R.id.mainParent);
        txtProductCount=findViewById(R.id.txtProductsCount);
        txtCustomerCount=findViewById(R.id.txtCustomersCount);

        lySyncProducts=findViewById(R.id.lySyncProducts);
        lySyncLoading=findViewById(R.id.lySyncLoading);
        lySyncProgress=findViewById(R.id.lySyncProgrss);

        pbSync=findViewById(R.id.pbSync);
        txtProgressProducts=findViewById(R.id.txtSyncProgressProduct);
        txtProgressPercent=findViewById(R.id.txtSyncProgressPercent);

        edtSearch=findViewById(R.id.edtProductName);
        tabContent=findViewById(R.id.tabContent);
        recyProducts=findViewById(R.id.recyProducts);
        lyNoProducts=findViewById(R.id.lyEmpty);

        recyProducts.setNestedScrollingEnabled(false);

        //Initialize
        //Origin Class
        orgClass=new Origin(getApplicationContext());
        // The base URL has to be set here, before any sync request can be built from it.
        BaseUrl=orgClass.getBase();

        //Request Queue
        requestQueue = Volley.newRequestQueue(this);

        //SQLITE DATABASE INITIALIZATION
        db=new DBase(getApplicationContext());

        //Prefferences
        preferences=getSharedPreferences("fieldone",Context.MODE_PRIVATE);
        // The editor is kept so StartSync can store the image link it receives.
        editor=preferences.edit();

        // Defaults apply on a first run: "0" for the image link and false for showing images,
        // until a product sync stores a real link.
        productImageUrl=preferences.getString("product_images","0");
        showImage=preferences.getBoolean("show_image",false);

        //Loading Products
        setProducts();

        // A sync always starts with customers. StartSync for products runs only after the last
        // customer page has been handled. A tap while a sync runs is ignored.
        lySyncProducts.setOnClickListener(v -> {
            if(lySyncProgress.getVisibility()!=View.VISIBLE){StartCustomerSync();}
        });

        // Every edit of the search box reruns the filter on whichever list is currently showing.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Filter Code
                applyingFilters();
            }
        });

        // Each callback reloads the list for the position of the tab it receives: position 0 loads
        // products, any other position loads customers, and the load also updates listItem.
        tabContent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0)
                {
                    loadProducts();
                }
                else
                {
                    loadCustomers();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getPosition()==0)
                {
                    loadProducts();
                }
                else
                {
                    loadCustomers();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(tab.getPosition()==0)
                {
                    loadProducts();
                }
                else
                {
                    loadCustomers();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request queue's dispatching when the activity goes away, so the sync chain is
        // not continued after the screen is gone.
        requestQueue.stop();
    }

    //Syncing Actual
    public void StartSync()
    {
        //Resetting Product Sync Counters
        totalProducts=0;
        productLimit=0;
        savedCount=0;

        // The product start request sends no POST parameters; it is queued only from the customer
        // handlers once the last customer page is stored.
        StringRequest postRequest=new StringRequest(Request.Method.POST, BaseUrl+StartUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Product","StartSync: "+response);
                try {
                    JSONObject jObj=new JSONObject(response);
                    // "count" is the total number of products the sync expects; savedCount is
                    // compared against it to decide whether another page is needed.
                    totalProducts=jObj.getInt("count");
                    productLimit=jObj.getInt("limit");
                    productImageUrl=jObj.getString("link");

                    // Units arrive only in the start response; any missing key in them throws
                    // JSONException, which the outer catch turns into "Bad response received".
                    JSONArray jArrUnits=jObj.getJSONArray("units");
                    unit_id=new ArrayList<Integer>();
                    unit_name=new ArrayList<String>();

                    for(int i=0;i<jArrUnits.length();i++)
                    {
                        JSONObject jObjUnit=jArrUnits.getJSONObject(i);

                        unit_id.add(jObjUnit.getInt("unit_id"));
                        unit_name.add(jObjUnit.getString("unit_name"));
                    }

                    JSONArray jArrProducts=jObj.getJSONArray("products");
                    product_id=new ArrayList<Integer>();
                    product_vat=new ArrayList<Integer>();
                    product_name=new ArrayList<String>();
                    product_unit=new ArrayList<List<ProductUnit>>();
                    product_image=new ArrayList<String>();
                    product_foreign_name=new ArrayList<String>();

                    for (int i=0;i<jArrProducts.length();i++)
                    {
                        JSONObject jObj_Prod=jArrProducts.getJSONObject(i);

                        // Overwritten for every product, so after the loop it holds the id of the
                        // page's last product, which PartSync sends as "last_id".
                        last_id=jObj_Prod.getInt("product_id");

                        product_id.add(jObj_Prod.getInt("product_id"));
                        product_name.add(jObj_Prod.getString("product_name"));
                        product_vat.add(jObj_Prod.getInt("vat"));
                        product_image.add(jObj_Prod.getString("image"));

                        // A missing "foreign_name" adds an empty string instead of failing the
                        // page, so product_foreign_name stays the same length as the other lists.
                        try {
                            product_foreign_name.add(jObj_Prod.getString("foreign_name"));
                        }
                        catch (JSONException jEx)
                        {
                            foreign_name_exception++;
                            product_foreign_name.add("");
                            Log.d("Fied1_:",jEx.toString());
                        }

                        // "units" is required: if it is missing, the outer catch ends the sync and
                        // nothing from this page is inserted.
                        JSONArray jArrUnit=jObj_Prod.getJSONArray("units");

                        temp_product_unit=new ArrayList<ProductUnit>();

                        // Each unit object becomes one ProductUnit tagged "unit"; a missing field
                        // in any unit fails the whole page through the outer catch.
                        for (int j=0;j<jArrUnit.length();j++)
                        {
                            JSONObject jObj_unit=jArrUnit.getJSONObject(j);

                            int setUid= jObj_unit.getInt("unit_id");
                            int prodUid= jObj_unit.getInt("pro_unit_id");
                            int setBarcode= jObj_unit.getInt("barcode");
                            double setNumbers= jObj_unit.getDouble("numbers");
                            double setCostPrice= jObj_unit.getDouble("cost_price");
                            double setWholeSale= jObj_unit.getDouble("wholesale_price");
                            double setRetailPrice= jObj_unit.getDouble("retail_price");
                            double setSpecial= jObj_unit.getDouble("special_price");

                            ProductUnit pUnit=new ProductUnit(setUid,prodUid,setBarcode,setNumbers,setCostPrice,setWholeSale,
                                    setRetailPrice,setSpecial,"unit");

                            //Adding unit to product Unit
                            temp_product_unit.add(pUnit);

                        }

                        product_unit.add(temp_product_unit);
                    }

                    // commit writes the link synchronously, so it is already stored when
                    // loadProducts passes productImageUrl to a new adapter.
                    editor.putString("product_images",productImageUrl);
                    editor.commit();

                    // Units are inserted before products, and the result of insertUnits is not
                    // checked.
                    db.insertUnits(unit_id,unit_name);
                    // A page counts toward savedCount only when insertProducts returns nonzero. A
                    // page reported as 0 ends the sync: savedCount would never reach the total.
                    int stored=db.insertProducts(product_id,product_name,product_vat,product_unit,product_image,product_foreign_name);
                    if (stored!=0)
                    {
                        //Counting Products
                        savedCount+=jArrProducts.length();
                    }

                    // Example: count 250 and a first page of 100 gives savedCount 100, so PartSync
                    // runs; pages of 100 and 50 then reach 250 and the sync ends.
                    if(stored!=0 && savedCount<totalProducts)
                    {
                        //requesting more products
                        PartSync();
                    }
                    else
                    {
                        lySyncLoading.setVisibility(View.GONE);
                        lySyncProgress.setVisibility(View.GONE);
                        if(stored==0){Snackbar.make(mainParent,"Couldn't save products",Snackbar.LENGTH_SHORT).show();}
                    }

                    // The progress is refreshed after the next request is queued, so the bar and
                    // list update while that request is still pending.
                    refreshProgressLast();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Hiding both layouts on a parse failure lets the next tap start a new sync.
                    lySyncLoading.setVisibility(View.GONE);
                    lySyncProgress.setVisibility(View.GONE);
                    Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the whole chain here; no further page is
                // requested.
                lySyncLoading.setVisibility(View.GONE);
                lySyncProgress.setVisibility(View.GONE);
                Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();
            }
        });

        //Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding to Request
        requestQueue.add(postRequest);
    }

    /**
     * Requests the next product page after last_id; the response is a bare array parsed into new
     * buffer lists, and the handler either queues itself again or ends the sync.
     */
    public void PartSync()
    {
        StringRequest postRequest=new StringRequest(Request.Method.POST, BaseUrl+PartUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Product","PartSync: "+response+" End");
                try {

                    // A response that is not a JSON array ends the sync through the catch below.
                    JSONArray jArrProducts=new JSONArray(response);
                    product_id=new ArrayList<Integer>();
                    product_name=new ArrayList<String>();
                    product_foreign_name = new ArrayList<>();
                    product_vat=new ArrayList<Integer>();
                    product_unit=new ArrayList<List<ProductUnit>>();
                    product_image=new ArrayList<String>();

                    for (int i=0;i<jArrProducts.length();i++)
                    {
                        JSONObject jObj_Prod=jArrProducts.getJSONObject(i);

                        last_id=jObj_Prod.getInt("product_id");

                        product_id.add(jObj_Prod.getInt("product_id"));
                        product_name.add(jObj_Prod.getString("product_name"));
                        product_vat.add(jObj_Prod.getInt("vat"));
                        product_image.add(jObj_Prod.getString("image"));


                        try {
                            // Same optional handling as in StartSync: an empty string keeps the
                            // lists aligned.
                            product_foreign_name.add(jObj_Prod.getString("foreign_name"));
                        }
                        catch (JSONException jEx)
                        {
                            foreign_name_exception++;
                            product_foreign_name.add("");

                            Log.d("Fied1_:",jEx.toString());
                        }

                        JSONArray jArrUnit=jObj_Prod.getJSONArray("units");

                        temp_product_unit=new ArrayList<ProductUnit>();

                        for (int j=0;j<jArrUnit.length();j++)
                        {
                            JSONObject jObj_unit=jArrUnit.getJSONObject(j);

                            int setUid= jObj_unit.getInt("unit_id");
                            int prodUid= jObj_unit.getInt("pro_unit_id");
                            int setBarcode= jObj_unit.getInt("barcode");
                            double setNumbers= jObj_unit.getDouble("numbers");
                            double setCostPrice= jObj_unit.getDouble("cost_price");
                            double setWholeSale= jObj_unit.getDouble("wholesale_price");
                            double setRetailPrice= jObj_unit.getDouble("retail_price");
                            double setSpecial= jObj_unit.getDouble("special_price");

                            ProductUnit pUnit=new ProductUnit(setUid,prodUid,setBarcode,setNumbers,setCostPrice,setWholeSale,
                                    setRetailPrice,setSpecial,"unit");

                            //Adding unit to product Unit
                            temp_product_unit.add(pUnit);

                        }

                        product_unit.add(temp_product_unit);
                    }

                    // Same counting rule as in StartSync: the page is counted only on a nonzero
                    // insert result, and a zero result ends the sync.
                    int stored=db.insertProducts(product_id,product_name,product_vat,product_unit,product_image,product_foreign_name);
                    if (stored!=0)
                    {
                        //Counting Products
                        savedCount+=jArrProducts.length();
                    }

                    // Example: with totalProducts 250 and savedCount 200 before this page, a
                    // stored page of 50 makes 250 and ends the sync instead of requesting more.
                    if(stored!=0 && savedCount<totalProducts)
                    {
                        //requesting more products
                        PartSync();
                    }
                    else
                    {
                        lySyncLoading.setVisibility(View.GONE);
                        lySyncProgress.setVisibility(View.GONE);
                        if(stored==0){Snackbar.make(mainParent,"Couldn't save products",Snackbar.LENGTH_SHORT).show();}
                    }

                    refreshProgressLast();
                } catch (JSONException e) {
                    e.printStackTrace();
                    lySyncLoading.setVisibility(View.GONE);
                    lySyncProgress.setVisibility(View.GONE);
                    Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                lySyncLoading.setVisibility(View.GONE);
                lySyncProgress.setVisibility(View.GONE);
                Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();
            }
        }){
            // Volley reads the parameters when it sends the request, and last_id has already been
            // set from the previous page before PartSync is called.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("last_id", ""+last_id);
                return params;
            }
        };

        //Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding to Request
        requestQueue.add(postRequest);

    }

    //Customer Syncing Actual
    public void StartCustomerSync()
    {
        // Showing the progress layout marks a sync as running, and the bar and texts are reset
        // before the first response arrives.
        lySyncProgress.setVisibility(View.VISIBLE);

        pbSync.setProgress(0);
        txtProgressProducts.setText("0/0");
        txtProgressPercent.setText("0%");

        //Resetting Customer Sync Counters
        totalCustomers=0;
        customerLimit=0;
        savedCustomerCount=0;

        lySyncLoading.setVisibility(View.VISIBLE);
        // The customer start response carries "count", "limit" and the first "customers" page; the
        // request itself sends no parameters.
        StringRequest postRequest=new StringRequest(Request.Method.POST, BaseUrl+StartCustomerUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jObj=new JSONObject(response);
                    totalCustomers=jObj.getInt("count");
                    customerLimit=jObj.getInt("limit");

                    JSONArray jArrCustomers=jObj.getJSONArray("customers");
                    customer_id=new ArrayList<Integer>();
                    customer_name=new ArrayList<String>();
                    customer_vat=new ArrayList<String>();

                    for(int i=0;i<jArrCustomers.length();i++)
                    {
                        JSONObject jObjCustomer=jArrCustomers.getJSONObject(i);
                        // As with products, the last customer on the page is left in
                        // last_customer_id for the next part request.
                        last_customer_id = jObjCustomer.getInt("cust_id");
                        customer_id.add(jObjCustomer.getInt("cust_id"));
                        customer_name.add(jObjCustomer.getString("cust_name"));
                        customer_vat.add(jObjCustomer.getString("vat"));

                    }

                    // Local units, products and customers are cleared only once the start
                    // response has parsed, so a bad answer leaves them as they were.
                    db.clearUnitsAndProductsAndCustomers();

                    // A customer page counts only when insertCustomers returns nonzero, and a
                    // zero result ends the sync.
                    int stored=db.insertCustomers(customer_id,customer_name,customer_vat);
                    // savedCustomerCount grows only when the insert reports success.
                    if(stored!=0)
                    {
                        //Counting Customers
                        savedCustomerCount+=jArrCustomers.length();
                    }

                    // The order of checks matters: a failed insert ends the sync first; otherwise
                    // more pages are requested while savedCustomerCount is below totalCustomers;
                    // only when all customers are stored does the product sync start. Example:
                    // count 30 with a stored first page of 30 goes straight to StartSync.
                    if(stored==0)
                    {
                        lySyncLoading.setVisibility(View.GONE);
                        lySyncProgress.setVisibility(View.GONE);
                        Snackbar.make(mainParent,"Couldn't save customers",Snackbar.LENGTH_SHORT).show();
                    }
                    else if(savedCustomerCount<totalCustomers)
                    {
                        //Requesting more customers
                        PartCustomerSync();
                    }
                    else
                    {
                        //Now Syncing Products
                        StartSync();
                    }

                    // Runs after the next request is queued; at the point where StartSync has just
                    // been queued it shows 50.
                    refreshProgressFirst();
                } catch (JSONException e) {
                    e.printStackTrace();
                    lySyncLoading.setVisibility(View.GONE);
                    lySyncProgress.setVisibility(View.GONE);
                    Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                lySyncLoading.setVisibility(View.GONE);
                lySyncProgress.setVisibility(View.GONE);
                Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();
            }
        });

        //Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding to Request
        requestQueue.add(postRequest);
    }

    /**
     * Requests the customer page after last_customer_id; the response is a bare array handled with
     * the same rules as the start page, but without clearing the tables.
     */
    public void PartCustomerSync()
    {
        StringRequest postRequest=new StringRequest(Request.Method.POST, BaseUrl+PartCustomerUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jArrCustomers=new JSONArray(response);
                    customer_id=new ArrayList<Integer>();
                    customer_name=new ArrayList<String>();
                    customer_vat=new ArrayList<String>();

                    for(int i=0;i<jArrCustomers.length();i++)
                    {
                        JSONObject jObjCustomer=jArrCustomers.getJSONObject(i);

                        last_customer_id = jObjCustomer.getInt("cust_id");

                        customer_id.add(jObjCustomer.getInt("cust_id"));
                        customer_name.add(jObjCustomer.getString("cust_name"));
                        customer_vat.add(jObjCustomer.getString("vat"));

                    }

                    int stored=db.insertCustomers(customer_id,customer_name,customer_vat);
                    if(stored!=0)
                    {
                        //Counting Customers
                        savedCustomerCount+=jArrCustomers.length();
                    }

                    if(stored==0)
                    {
                        lySyncLoading.setVisibility(View.GONE);
                        lySyncProgress.setVisibility(View.GONE);
                        Snackbar.make(mainParent,"Couldn't save customers",Snackbar.LENGTH_SHORT).show();
                    }
                    else if(savedCustomerCount<totalCustomers)
                    {
                        //Requesting more customers
                        PartCustomerSync();
                    }
                    else
                    {
                        //Now Syncing Products
                        StartSync();
                    }
                    refreshProgressFirst();
                } catch (JSONException e) {
                    e.printStackTrace();
                    lySyncLoading.setVisibility(View.GONE);
                    lySyncProgress.setVisibility(View.GONE);
                    Snackbar.make(mainParent,"Bad response received",Snackbar.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                lySyncLoading.setVisibility(View.GONE);
                lySyncProgress.setVisibility(View.GONE);
                Snackbar.make(mainParent,"Couldn't reach servers",Snackbar.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                // Sends the last customer id seen so far, so each request continues from the
                // previous page.
                params.put("last_id", ""+last_customer_id);
                return params;
            }
        };

        //Retry Policy
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding to Request
        requestQueue.add(postRequest);

    }

    /**
     * Shows the customer half of the sync and reloads the visible list, so stored customers appear
     * while paging continues.
     */
    public void refreshProgressFirst()
    {
        // Example: 120 of 480 customers saved gives 0.25 × 50 = 12.5, truncated to 12. If both
        // counts are 0, 0f/0f is NaN, and the int cast turns it into 0.
        int progress=(int)(((float)savedCustomerCount/(float)totalCustomers)*50.00F);

        pbSync.setProgress(progress);
        txtProgressPercent.setText(progress+"%");
        // The text shows only customer counts during this phase, for example "120/480".
        txtProgressProducts.setText(savedCustomerCount+"/"+(totalCustomers));

        setProducts();
    }

    /**
     * Shows the product half and reloads the list after each product page.
     */
    public void refreshProgressLast()
    {
        // Product phase, from 50 to 100. Example: 300 of 400 products gives 0.75 × 50 = 37.5,
        // truncated to 37, plus 50 = 87. With both product counts 0 the NaN casts to 0 and the bar
        // shows 50.
        int progress=(int)(((float)savedCount/(float)totalProducts)*50.00F)+50;

        pbSync.setProgress(progress);
        txtProgressPercent.setText(progress+"%");
        // The text adds both phases together. Example: 300 of 400 products after 480 of 480
        // customers shows "780/880".
        txtProgressProducts.setText((savedCount+savedCustomerCount)+"/"+(totalProducts+totalCustomers));

        setProducts();
    }

    /**
     * Rereads both stored counts and reloads the list that listItem names; it runs once at startup
     * and after every sync page, so the list grows as pages are stored.
     */
    public void setProducts()
    {
        int productCount=db.getProductCount();
        txtProductCount.setText(productCount+" Products");

        int customerCount=db.getCustomerCount();
        txtCustomerCount.setText(customerCount+" Customers");

        if(listItem==1)
        {
            loadProducts();
        }
        else
        {
            loadCustomers();
        }

        // Because the counter is not reset, this message repeats on every refresh once any foreign
        // name has failed to parse.
        if(foreign_name_exception>0){
            Snackbar.make(mainParent,"Foreign name exception occured",Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the product columns from the database, creates a new adapter with the current image
     * settings, then reapplies the current search text so a reload keeps the filter.
     */
    private void loadProducts(){
        listItem=1;

        // With no stored products, the list is emptied and the empty-state layout shown.
        productsResult=db.getAllProducts();
        // With no stored products, the list is emptied and the empty-state layout shown.
        if(!productsResult.isEmpty())
        {
            item_id=new ArrayList<Integer>();
            item_name=new ArrayList<String>();
            item_unit=new ArrayList<List<ProductUnit>>();
            item_image=new ArrayList<>();

            for (int i=0;i<productsResult.size();i++)
            {
                Products prd=productsResult.get(i);
                item_id.add(prd.product_id);
                item_name.add(prd.product_name);
                item_unit.add(prd.units);
                item_image.add(prd.product_image);
            }

            if (item_id.size()>0)
           {
               lyNoProducts.setVisibility(View.GONE);
           }
           else
           {
               lyNoProducts.setVisibility(View.VISIBLE);
           }

            // The adapter receives the full lists; applyingFilters below narrows them right away.
            prodAdapter=new ProductsListAdapter(this,item_id,item_name,item_unit,item_image,productImageUrl,showImage);
            recyProducts.setLayoutManager(new LinearLayoutManager(this));
            recyProducts.setAdapter(prodAdapter);

            // listItem is already 1 here, so the filter takes its product branch.
            applyingFilters();
        }
        else
        {
            recyProducts.setAdapter(null);
            lyNoProducts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the customer columns from the database and creates a new adapter for them, then
     * reapplies the search text.
     */
    private void loadCustomers(){
        listItem=2;

        // An empty customer table empties the list and shows the empty-state layout.
        customersResult=db.getAllCustomers();
        if (!customersResult.isEmpty())
        {
            lyNoProducts.setVisibility(View.GONE);

            customers_id=new ArrayList<Integer>();
            customers_name=new ArrayList<String>();
            customers_vat=new ArrayList<String>();

            for (int i=0;i<customersResult.size();i++)
            {
                customers_id.add(customersResult.get(i).id);
                customers_name.add(customersResult.get(i).name);
                customers_vat.add(customersResult.get(i).vat);
            }

            // As with products, the adapter gets the full columns and the following filter call
            // narrows them.
            custAdapter=new CustomersListAdapter(this,customers_id,customers_name,customers_vat);
            recyProducts.setLayoutManager(new LinearLayoutManager(this));
            recyProducts.setAdapter(custAdapter);

            applyingFilters();
        }
        else
        {
            recyProducts.setAdapter(null);
            lyNoProducts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches by case-insensitive substring on the name: "Tea" becomes "tea" and matches "Green
     * Tea"; an empty search matches every row. Matching rows keep their original order, and each
     * column is copied at the same index so the filtered lists stay aligned.
     */
    public void applyingFilters(){
        //Filter Code
        String text=edtSearch.getText().toString().toLowerCase();

        if (listItem==1)
        {
            //Filter for Products

            search_item_id=new ArrayList<>();
            search_item_name=new ArrayList<>();
            search_item_image=new ArrayList<>();
            search_item_unit=new ArrayList<>();

            // item_name is null until products have loaded at least once; the check also keeps
            // ApplyFilter from being called on an adapter that was never built.
            if(item_name!=null)
            {
                for (int i=0;i<item_name.size();i++)
                {
                    String fName=item_name.get(i).toLowerCase();

                    String orig=item_name.get(i);
                    if(fName.contains(text))
                    {
                        search_item_name.add(orig);
                        search_item_unit.add(item_unit.get(i));
                        search_item_id.add(item_id.get(i));
                        search_item_image.add(item_image.get(i));

                    }
                }

                // The empty-state layout reflects the filter result: no match shows it even when
                // products are stored.
                if (search_item_id.size()>0)
                {
                    lyNoProducts.setVisibility(View.GONE);
                }
                else
                {
                    lyNoProducts.setVisibility(View.VISIBLE);
                }

                // Passes the filtered columns to the adapter built by the latest loadProducts.
                prodAdapter.ApplyFilter(search_item_id,search_item_name,search_item_unit,search_item_image);
            }
        }
        else
        {
            //Filter for Customers
            search_customer_id=new ArrayList<Integer>();
            search_customer_name=new ArrayList<String>();
            search_customer_vat=new ArrayList<String>();

            // customers_name is null until customers have loaded at least once, and custAdapter is
            // built in that same load.
            if(customers_name!=null)
            {
                for (int i=0;i<customers_name.size();i++)
                {
                    String fName=customers_name.get(i).toLowerCase();

                    String orig=customers_name.get(i);
                    if(fName.contains(text))
                    {
                        search_customer_name.add(orig);

                        search_customer_id.add(customers_id.get(i));
                        search_customer_vat.add(customers_vat.get(i));

                    }
                }

                // As for products, no matching customer shows the empty-state layout.
                if (search_customer_id.size()>0)
                {
                    lyNoProducts.setVisibility(View.GONE);
                }
                else
                {
                    lyNoProducts.setVisibility(View.VISIBLE);
                }

                // Passes the filtered customer columns to the adapter built by the latest
                // loadCustomers.
                custAdapter.ApplyFilter(search_customer_id,search_customer_name,search_customer_vat);
            }
        }
    }
}
