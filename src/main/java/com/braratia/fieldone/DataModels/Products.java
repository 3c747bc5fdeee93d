package com.braratia.fieldone.DataModels;

import java.util.List;

/**
 * A product with its vat, image, foreign name and list of ProductUnit entries. The list reference
 * is stored as passed, not copied.
 */
public class Products {
    public int product_id, vat;
    public String product_name, product_image, product_foreign_name;
    public List<ProductUnit> units;

    /**
     * Argument order differs from the fields: product_name comes before vat.
     */
    public Products(int product_id, String product_name, int vat, List<ProductUnit> units, String product_image, String product_foreign_name) {
        this.product_id = product_id;
        this.vat = vat;
        this.product_name = product_name;
        this.units = units;
        this.product_image = product_image;
        this.product_foreign_name = product_foreign_name;
    }
}
