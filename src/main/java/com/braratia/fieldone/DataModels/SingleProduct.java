package com.braratia.fieldone.DataModels;

/**
 * Combines one product and one of its units in a single flat object: the product fields of
 * Products, without the unit list, and every field of ProductUnit.
 */
public class SingleProduct {
    public int product_id, vat, unit_id, pro_unit_id, barcode;
    public String product_name, unit_name,product_image, product_foreign_name;
    public double numbers, cost, wholesale, retail, special;

    /**
     * Arguments follow product fields first (name before vat), then the unit fields in
     * ProductUnit's constructor order, with product_image and product_foreign_name last.
     */
    public SingleProduct(int product_id, String product_name, int vat, int unit_id, int pro_unit_id, int barcode, double numbers, double cost, double wholesale, double retail, double special, String unit_name, String product_image, String product_foreign_name) {
        this.product_id = product_id;
        this.vat = vat;
        this.product_name = product_name;
        this.unit_id = unit_id;
        this.pro_unit_id = pro_unit_id;
        this.barcode = barcode;
        this.numbers = numbers;
        this.cost = cost;
        this.wholesale = wholesale;
        this.retail = retail;
        this.special = special;
        this.unit_name = unit_name;
        this.product_image = product_image;
        this.product_foreign_name = product_foreign_name;

    }
}
