package com.braratia.fieldone.DataModels;

/**
 * Plain holder for a customer's id, name and VAT number.
 */
public class Customer {
    public int id;
    public String name, vat;

    public Customer(int id, String name, String vat) {
        this.id = id;
        this.name = name;
        this.vat = vat;
    }
}
