/*
 * Keeps a local SQLite copy of products, units, per-unit prices and barcodes, customers and
 * company details, plus the current bill, a bill-report list and a log of bill totals. onCreate
 * builds the schema, and onUpgrade moves older schemas forward. Every reader takes columns by
 * position from "select *" queries, so the column order in the create statements and any join
 * order are part of each reader's contract. Bill lines point at pricing through bill.unit =
 * product_unit.product_unit_id and at products through product_id, and getBillItems rebuilds full
 * items from those joins.
 */
package com.braratia.fieldone.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.braratia.fieldone.DataModels.BillObj;
import com.braratia.fieldone.DataModels.CompanyObj;
import com.braratia.fieldone.DataModels.Customer;
import com.braratia.fieldone.DataModels.ItemReportObj;
import com.braratia.fieldone.DataModels.ProductUnit;
import com.braratia.fieldone.DataModels.Products;
import com.braratia.fieldone.DataModels.SingleProduct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DBase extends SQLiteOpenHelper {


    /**
     * Database file name and schema version; opening a file stored with a lower version makes
     * SQLiteOpenHelper call onUpgrade with that old number.
     */
    static String DB_NAME = "field";
    static int version = 13;

    public DBase(Context context) {
        super(context, DB_NAME, null, version);
    }

    /**
     * Runs only when the file does not exist yet. The column order set here is what the readers
     * below use by index; for example, bill puts product_image at 6 and product_foreign_name at 7.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Products
        db.execSQL("create table products(product_id int,product_name varchar(100),vat int,product_image varchar(50),product_foreign_name varchar(100))");

        //Units
        db.execSQL("create table units(unit_id int,unit_name varchar(20))");
        //Customers
        db.execSQL("create table customers(customer_id int,customer_name varchar(50),customer_vat varchar(15))");
        //product_unit
        db.execSQL("create table product_unit(product_unit_id int,unit_id int,product_id int,barcode int,numbers real,cost real,wholesale real,retail real,special real)");
        //bill
        db.execSQL("create table bill(id integer primary key,product_id int,product_name varchar(50),qty int,unit int,unit_name varchar(50),product_image varchar(50),product_foreign_name varchar(100))");
        //Company details
        db.execSQL("create table company_details(id integer primary key,name varchar(48),place varchar(48),phone varchar(15),vat_number varchar(30),printer_width int,logo blob)");
        //Temp Bill
        db.execSQL("create table tempBill(id integer primary key autoincrement,item_name varchar(50),price varchar(10),qty varchar(10),total varchar(10),foreign_name varchar(50))");
        //SummaryBill
        db.execSQL("create table summaryBill(id integer primary key autoincrement,bill_no int,amount real,date varchar)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Chooses a path by the stored version: below 11 everything is dropped and rebuilt; 11
        // runs updateDB12, which goes on into updateDB13; 12 runs only updateDB13. A stored
        // version of 13 matches no branch and changes nothing.
        if(oldVersion<11){
            //Drop All Tables
            updateDB11(db);
        }else if(oldVersion==11){
            updateDB12(db);
        }else if(oldVersion==12){
            updateDB13(db);
        }
    }

    /**
     * Drops all eight tables, so any local data is lost, then rebuilds them with the current
     * schema by calling onCreate.
     */
    private void updateDB11(SQLiteDatabase db) {
        db.execSQL("drop table if exists products");
        db.execSQL("drop table if exists units");
        db.execSQL("drop table if exists customers");
        db.execSQL("drop table if exists product_unit");
        db.execSQL("drop table if exists bill");
        db.execSQL("drop table if exists tempBill");
        db.execSQL("drop table if exists company_details");
        db.execSQL("drop table if exists summaryBill");
        onCreate(db);
    }

    /**
     * Adds the image columns and then chains into updateDB13, so a version 11 file gets both sets
     * of added columns in one upgrade.
     */
    private void updateDB12(SQLiteDatabase db) {
        db.execSQL("alter table products add column product_image varchar(50)");
        db.execSQL("alter table bill add column product_image varchar(50)");
        updateDB13(db);
    }

    /**
     * ALTER TABLE appends these columns at the end, which keeps them at the same positions that
     * onCreate gives them.
     */
    private void updateDB13(SQLiteDatabase db) {
        db.execSQL("alter table products add column product_foreign_name varchar(100)");
        db.execSQL("alter table bill add column product_foreign_name varchar(100)");
        db.execSQL("alter table tempBill add column foreign_name varchar(50)");
    }


    /**
     * Records one finished bill's total. Returns 1 once insert runs without a thrown SQLException,
     * and 0 after one is caught and logged.
     */
    public int insertSummaryBill(int billNo,double amount,String date) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("bill_no", billNo);
            cv.put("amount",amount);
            cv.put("date",date);
            db.insert("summaryBill", null, cv);
            return 1;
        } catch (SQLException e) {
            Log.d("SQL::", e.toString());
            return 0;
        }
    }

    /**
     * An aggregate with no GROUP BY gives exactly one row, so the loop reads a single value: the
     * sum of amount across every stored bill.
     */
    public double getTotalBillSummary(){
        SQLiteDatabase db=getReadableDatabase();
        Cursor c=db.rawQuery("select sum(amount) from summaryBill",null);
        double res=0;
        if(c.moveToFirst()){
            do {
                res=c.getDouble(0);
            }while (c.moveToNext());
        }
        c.close();
        return res;
    }

    public double getTodayBillSummary(){
        // Today's date is built in dd/MM/yyyy with an English locale, and the where clause
        // compares strings exactly. Only rows whose date was stored in that same format are
        // counted.
        SimpleDateFormat sp=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String sDate=sp.format(new Date());
        SQLiteDatabase db=getReadableDatabase();
        Cursor c=db.rawQuery("select sum(amount) from summaryBill where date=?",new String[]{sDate});
        double res=0;
        if(c.moveToFirst()){
            do {
                res=c.getDouble(0);
            }while (c.moveToNext());
        }
        c.close();
        return res;
    }

    /**
     * Removes every summary row, which resets both totals above.
     */
    public void clearBillSummary(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete("summaryBill",null,null);
    }


    /**
     * The five lists are parallel, and names decides how many rows are written, so each other list
     * needs at least names.size() entries. For example, with names of size 2, prices.get(1) must
     * exist. The tempBill columns are declared varchar, so the numbers are stored as text.
     */
    public int insertTempBill(List<String> names,List<Double> prices,List<Integer> qty,List<Double> total,List<String> foreignNames){
        try {
            SQLiteDatabase db=getWritableDatabase();
            for(int i=0;i<names.size();i++){
                ContentValues values=new ContentValues();
                values.put("item_name", names.get(i));
                values.put("price",prices.get(i));
                values.put("qty",qty.get(i));
                values.put("total",total.get(i));
                values.put("foreign_name",foreignNames.get(i));
                db.insert("tempBill",null,values);
            }
            return 1;
        } catch (SQLException e) {
            Log.d("SQL::", e.toString());
            return 0;
        }
    }

    /**
     * Columns are read by position: id, item_name, price, qty, total, foreign_name. getDouble and
     * getInt turn the stored text back into numbers. On a caught SQLException the rows read so far
     * are returned.
     */
    public List<ItemReportObj> getTempBill(){
        List<ItemReportObj> items=new ArrayList<>();
        try{
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select * from tempBill",null);
            if(c.moveToFirst()){
                do {
                    String id=c.getString(0);
                    String name=c.getString(1);
                    double price=c.getDouble(2);
                    int qty=c.getInt(3);
                    double total=c.getDouble(4);
                    String fName=c.getString(5);
                    ItemReportObj item=new ItemReportObj(id,name,price,qty,total,fName);
                    items.add(item);
                }while (c.moveToNext());
            }
            c.close();
        }catch (SQLException e){
            Log.d("SQL::", e.toString());
        }
        return items;
    }

    /**
     * Empties the report rows, so the next insertTempBill starts from an empty list.
     */
    public void clearTempBill(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete("tempBill",null,null);
    }

    /**
     * Returns the row id from insert, which SQLiteDatabase.insert sets to -1 when the row is not
     * written, or 0 after a caught SQLException.
     */
    public long insertCompanyDetails(String name,String place,String phone,String vat,int width,byte[] logo){
        try{
            SQLiteDatabase db=getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("name",name);
            values.put("place",place);
            values.put("phone",phone);
            values.put("vat_number",vat);
            values.put("printer_width",width);
            values.put("logo",logo);
            long res=db.insert("company_details",null,values);

            return res;
        }catch (SQLException e){
            Log.d("SQL::", e.toString());
            return 0;
        }
    }

    /**
     * Rewrites every column of the row whose primary key matches id; the id is compared as a
     * string argument.
     */
    public int updateCompanyDetails(String id,String name,String place,String phone,String vat,int width,byte[] logo){
        try{
            SQLiteDatabase db=getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("name",name);
            values.put("place",place);
            values.put("phone",phone);
            values.put("vat_number",vat);
            values.put("printer_width",width);
            values.put("logo",logo);
            db.update("company_details",values,"id=?",new String[]{id});

            return 1;
        }catch (SQLException e){
            Log.d("SQL::", e.toString());
            return 0;
        }
    }

    /**
     * Only the first row is read. The result is null when the table is empty or when an
     * SQLException is caught, and that exception is not logged.
     */
    public CompanyObj getCompanyDetails(){
        CompanyObj s=null;
        try{
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select * from company_details",null);
            if(c.moveToFirst()){
                String id=c.getString(0);
                String name=c.getString(1);
                String place=c.getString(2);
                String phone=c.getString(3);
                String vat=c.getString(4);
                int width=c.getInt(5);
                byte[] logo=c.getBlob(6);
                s=new CompanyObj(id,name,place,phone,vat,width,logo);
            }
            c.close();
        }catch (SQLException e){

        }
        return s;
    }

    /**
     * The update has no where clause, so it sets the logo on every row in company_details.
     */
    public void updateCompanyLogo(byte[] logo){
        try{
            SQLiteDatabase db=getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("logo",logo);
            db.update("company_details",values,null,null);
        }catch (SQLException e){
            Log.d("SQL::", e.toString());
        }
    }

    public void clearCompanyDetails(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete("company_details",null,null);
    }

    /**
     * Passes an explicit id for the integer primary key, so a bill line can be written back under
     * the same id it had before. product_image is not set here, so it stays null for that row.
     */
    public int insertBillEdit(int id,int productId,String productName,int unitId,int quantity,String unitName,String foreignName) {
        try{
            SQLiteDatabase db=getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put("id",id);
            cv.put("product_id",productId);
            cv.put("product_name",productName);
            cv.put("unit",unitId);
            cv.put("qty",quantity);
            cv.put("unit_name",unitName);
            cv.put("product_foreign_name",foreignName);
            db.insert("bill",null,cv);
            return 1;
        }catch (SQLException e){
            Log.d("SQL::",e.toString());
            return 0;
        }
    }

    /**
     * id is left out, so SQLite assigns the next rowid. unitId must be a product_unit_id, because
     * getBillItems joins bill.unit on that column.
     */
    public int insertBill(int productId,String productName,int unitId,int quantity,String unitName,String productImage,String foreignName) {
        try{
            SQLiteDatabase db=getWritableDatabase();
            ContentValues cv=new ContentValues();
            cv.put("product_id",productId);
            cv.put("product_name",productName);
            cv.put("unit",unitId);
            cv.put("qty",quantity);
            cv.put("unit_name",unitName);
            cv.put("product_image",productImage);
            cv.put("product_foreign_name",foreignName);
            db.insert("bill",null,cv);
            return 1;
        }catch (SQLException e){
            Log.d("SQL::",e.toString());
            return 0;
        }
    }

    /**
     * With "select *", the columns are bill 0 to 7, then product_unit 8 to 16, then products 17 to
     * 21. So index 9 is product_unit.unit_id, 11 to 16 are barcode through special, and 19 is
     * products.vat. Because of the inner joins, a bill line with no matching pricing row or
     * product is left out of the result.
     */
    public List<BillObj>getBillItems(){
        List<BillObj> items=new ArrayList<>();
        try{
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select * from bill inner join product_unit on bill.unit=product_unit.product_unit_id inner join products on bill.product_id=products.product_id",null);
            if(c.moveToFirst()){
                do {
                    int billId=c.getInt(0);
                    int proId=c.getInt(1);
                    String proName=c.getString(2);
                    int proQty=c.getInt(3);
                    int prUnitId=c.getInt(4);
                    String pUnitName=c.getString(5);
                    int unitId=c.getInt(9);
                    int barCode=c.getInt(11);
                    double contains=c.getDouble(12);
                    double cost=c.getDouble(13);
                    double wholesale=c.getDouble(14);
                    double retailPrice=c.getDouble(15);
                    double specialPrice=c.getDouble(16);
                    int vat=c.getInt(19);
                    String productImg=c.getString(6);
                    String foreignName=c.getString(7);
                    ProductUnit unit=new ProductUnit(unitId,prUnitId,barCode,contains,cost,wholesale,retailPrice,specialPrice,pUnitName);

                    BillObj obj=new BillObj(billId,proId,proName,proQty,unit,pUnitName,vat,productImg,foreignName);
                    items.add(obj);
                }while (c.moveToNext());
            }
            c.close();
        }catch (SQLException e){
            Log.d("SQL::", e.toString());
        }
        return items;
    }

    public void deleteBillItem(int id){
        SQLiteDatabase db=this.getWritableDatabase();
        // The match is on product_id, not on the bill row id, so every bill line for that product
        // is removed.
        db.delete("bill","product_id=?",new String[]{id+""});
    }

    public void clearBillItems(){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete("bill",null,null);
    }

    /**
     * The id, names and vats lists are parallel, with id setting the count. A caught SQLException
     * returns 0 without logging, and rows written before it stay in the table.
     */
    public int insertCustomers(List<Integer> id, List<String> names, List<String> vats){
        try {
            SQLiteDatabase db=this.getWritableDatabase();
            for(int i=0;i<id.size();i++){
                ContentValues cv=new ContentValues();
                cv.put("customer_id",id.get(i));
                cv.put("customer_name",names.get(i));
                cv.put("customer_vat",vats.get(i));
                db.insert("customers",null,cv);
            }
            return 1;
        }catch (SQLException e){
            return 0;
        }
    }

    /**
     * Columns are read as customer_id, customer_name, customer_vat. After a caught SQLException an
     * empty list is returned, and any rows already read are dropped.
     */
    public List<Customer> getAllCustomers(){
        List<Customer> customers=new ArrayList<>();
        try {
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select * from customers",null);
            if(c.moveToFirst()){
                do {
                    int id=c.getInt(0);
                    String name=c.getString(1);
                    String vat=c.getString(2);
                    Customer customer=new Customer(id,name,vat);
                    customers.add(customer);
                }while (c.moveToNext());
            }
            c.close();
        }catch (SQLException e){
            return new ArrayList<>();
        }
        return customers;
    }

    /**
     * Returns -1 on a caught SQLException, so callers can tell a failed read from an empty table,
     * which gives 0.
     */
    public int getCustomerCount(){
        try {
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select count(customer_id) from customers",null);
            int count=0;
            if(c.moveToFirst()){
                count=c.getInt(0);
            }
            c.close();
            return count;
        }catch (SQLException e){
            return -1;
        }
    }

    /**
     * unitIds and unitNams are parallel, and unitIds sets how many rows are written.
     */
    public int insertUnits(List<Integer>unitIds,List<String>unitNams){
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            for(int i=0;i<unitIds.size();i++){
                ContentValues cv=new ContentValues();
                cv.put("unit_id",unitIds.get(i));
                cv.put("unit_name",unitNams.get(i));
                db.insert("units",null,cv);
            }
            return 1;
        }catch (SQLException e){
            return 0;
        }
    }

    /**
     * For each index i, writes one products row, then one product_unit row for each entry of
     * proUnits.get(i), copying proIds.get(i) into its product_id. For example, a product with two
     * units adds one products row and two product_unit rows. All six lists must have at least
     * proIds.size() entries.
     */
    public int insertProducts(List<Integer>proIds,List<String>proNams,List<Integer>proVats,List<List<ProductUnit>>proUnits,List<String> prImages, List<String> prForeignNams){

        try {
            SQLiteDatabase db=this.getWritableDatabase();
            for(int i=0;i<proIds.size();i++){
                ContentValues cv=new ContentValues();
                cv.put("product_id",proIds.get(i));
                cv.put("product_name",proNams.get(i));
                cv.put("vat",proVats.get(i));
                cv.put("product_image",prImages.get(i));
                cv.put("product_foreign_name",prForeignNams.get(i));
                db.insert("products",null,cv);

                List<ProductUnit> singleUnits=proUnits.get(i);
                for(int j=0;j<singleUnits.size();j++){
                    ContentValues values=new ContentValues();
                    ProductUnit unit=singleUnits.get(j);
                    values.put("product_id",proIds.get(i));
                    values.put("product_unit_id",unit.pro_unit_id);
                    values.put("unit_id",unit.unit_id);
                    values.put("barcode",unit.barcode);
                    values.put("numbers",unit.numbers);
                    values.put("cost",unit.cost);
                    values.put("wholesale",unit.wholesale);
                    values.put("retail",unit.retail);
                    values.put("special",unit.special);

                    db.insert("product_unit",null,values);

                }
            }
            return 1;
        }catch (SQLException e){
            return 0;
        }
    }

    /**
     * Barcodes are read as strings from an int column. A caught SQLException returns null, while
     * an empty table returns an empty list.
     */
    public List<String> getAllBarCodes(){
        List<String> barCodes=new ArrayList<>();
        try {
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select barcode from product_unit",null);
            if(c.moveToFirst()){
                do {
                    String bar=c.getString(0);
                    barCodes.add(bar);
                }while (c.moveToNext());
            }
            c.close();
        }catch (SQLException e){
            return null;
        }
        return barCodes;
    }

    /**
     * The columns come back as product_unit 0 to 8, products 9 to 13 and units 14 to 15, which
     * fixes the indexes read below. Only the first matching row is used, and the result is null
     * when nothing matches or an SQLException is caught.
     */
    public SingleProduct getProductByBarcode(String barCodes){
        SingleProduct product=null;
        try {
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("SELECT * from product_unit inner join products on products.product_id=product_unit.product_id inner join units on product_unit.unit_id=units.unit_id WHERE barcode=?",new String[]{barCodes});
            if(c.moveToFirst()){
                int proId=c.getInt(9);
                String proName=c.getString(10);
                int vat=c.getInt(11);
                String prImage=c.getString(12);
                String prForeignName =c.getString(13);
                int unitId=c.getInt(14);
                String unitName=c.getString(15);
                int pUnitId=c.getInt(0);
                int barCode=c.getInt(3);
                double contains=c.getDouble(4);
                double cost=c.getDouble(5);
                double wholesale=c.getDouble(6);
                double retailPrice=c.getDouble(7);
                double specialPrice=c.getDouble(8);
                product=new SingleProduct(proId,proName,vat,unitId,pUnitId,barCode,contains,cost,wholesale,retailPrice,specialPrice,unitName,prImage, prForeignName);


            }
            c.close();
        }catch (SQLException e){
            return null;
        }
        return product;
    }

    /**
     * Runs one more query per product to gather its units. In that query, product_unit takes
     * columns 0 to 8 and units takes 9 to 10, so the unit name is at index 10. Units with no
     * matching units row are left out. A caught SQLException returns null, not a partial list.
     */
    public List<Products> getAllProducts(){
        List<Products> products=new ArrayList<>();
        try{
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select * from products",null);
            if(c.moveToFirst()){
                do {
                    int id=c.getInt(0);
                    String name=c.getString(1);
                    int vat=c.getInt(2);
                    String prImage=c.getString(3);
                    String prForeignName=c.getString(4);

                    Cursor cu=db.rawQuery("select * from product_unit inner join units on product_unit.unit_id=units.unit_id where product_id=?",new String[]{id+""});
                    List<ProductUnit> productUnit=new ArrayList<>();
                    if(cu.moveToFirst()){
                        do {
                            int pu_id=cu.getInt(0);
                            int unitId=cu.getInt(1);
                            int bar=cu.getInt(3);
                            double cont=cu.getDouble(4);
                            double cost=cu.getDouble(5);
                            double wholeSale=cu.getDouble(6);
                            double retail=cu.getDouble(7);
                            double special=cu.getDouble(8);
                            String unit_name=cu.getString(10);
                            ProductUnit single=new ProductUnit(unitId,pu_id,bar,cont,cost,wholeSale,retail,special,unit_name);
                            productUnit.add(single);
                        }while (cu.moveToNext());
                    }
                    cu.close();

                    Products product=new Products(id,name,vat,productUnit,prImage, prForeignName);
                    products.add(product);
                }while (c.moveToNext());
            }
            c.close();
        }catch (SQLException e){
            return null;
        }
        return products;
    }

    /**
     * Returns -1 on a caught SQLException and 0 for an empty table, in the same way as
     * getCustomerCount.
     */
    public int getProductCount(){
        try {
            SQLiteDatabase db=getReadableDatabase();
            Cursor c=db.rawQuery("select count(product_id) from products",null);
            int count=0;
            if(c.moveToFirst()){
                count=c.getInt(0);
            }
            c.close();
            return count;
        }catch (SQLException e){
            return -1;
        }
    }

    /**
     * Empties the synced reference tables only. The bill, company details, tempBill and
     * summaryBill rows stay.
     */
    public void clearUnitsAndProductsAndCustomers(){
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL("delete from units");
        db.execSQL("delete from customers");
        db.execSQL("delete from products");
        db.execSQL("delete from product_unit");
    }

    /**
     * Deletes the rows of all eight tables and keeps the schema, so the next login's inserts go
     * into empty tables.
     */
    public void clearLogout(){
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL("delete from products");
        db.execSQL("delete from units");
        db.execSQL("delete from customers");
        db.execSQL("delete from product_unit");
        db.execSQL("delete from bill");
        db.execSQL("delete from company_details");
        db.execSQL("delete from tempBill");
        db.execSQL("delete from summaryBill");
    }
}
