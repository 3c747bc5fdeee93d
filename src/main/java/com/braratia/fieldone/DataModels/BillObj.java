/*
 * Holds one bill line: the product, its name, quantity, chosen ProductUnit with that unit's name,
 * vat, image and foreign name.
 */
package com.braratia.fieldone.DataModels;

public class BillObj {
    public int id, product_id, qty, vat;
    public ProductUnit unit;
    public String name, unit_name, image, foreign_name;

    /**
     * Arguments come in a different order from the fields: name third, and unit before unit_name.
     */
    public BillObj(int id, int product_id, String name, int qty, ProductUnit unit, String unit_name, int vat, String image, String foreign_name) {
        this.id = id;
        this.product_id = product_id;
        this.name = name;
        this.unit_name = unit_name;
        this.unit = unit;
        this.qty = qty;
        this.vat = vat;
        this.image = image;
        this.foreign_name = foreign_name;
    }
}
