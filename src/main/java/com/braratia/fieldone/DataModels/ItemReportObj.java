package com.braratia.fieldone.DataModels;

/**
 * One row of the temp bill: its row id as text, item name, price, quantity, line total and
 * foreign name.
 */
public class ItemReportObj {
    public String id, name, foreign_name;
    public double price, total;
    public int qty;

    public ItemReportObj(String id, String name, double price, int qty, double total, String foreign_name) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.qty = qty;
        this.total = total;
        this.foreign_name = foreign_name;
    }
}
