/*
 * Company details for the bill header. The receipt centers each newline-separated line of place
 * and hides the VAT line when vat_number is "0".
 */
package com.braratia.fieldone.DataModels;

public class CompanyObj {
    public String id;
    public String name, place, phone, vat_number;
    public int width;
    public byte[] logo;

    public CompanyObj(String id, String name, String place, String phone, String vat_number, int width, byte[] logo) {
        this.id = id;
        this.name = name;
        this.place = place;
        this.phone = phone;
        this.vat_number = vat_number;
        this.width = width;
        this.logo = logo;
    }
}
