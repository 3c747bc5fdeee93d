package com.braratia.fieldone.DataModels;

/**
 * One unit a product is sold in: its ids, barcode, unit name, the numbers value and four prices
 * (cost, wholesale, retail, special), each copied straight from the constructor.
 */
public class ProductUnit {
    public int unit_id, pro_unit_id, barcode;
    public double numbers, cost, wholesale, retail, special;
    public String unit_name;

    public ProductUnit(int unit_id, int pro_unit_id, int barcode, double numbers, double cost, double wholesale, double retail, double special, String unit_name) {
        this.unit_id = unit_id;
        this.pro_unit_id = pro_unit_id;
        this.barcode = barcode;
        this.numbers = numbers;
        this.cost = cost;
        this.wholesale = wholesale;
        this.retail = retail;
        this.special = special;
        this.unit_name = unit_name;
    }
}
