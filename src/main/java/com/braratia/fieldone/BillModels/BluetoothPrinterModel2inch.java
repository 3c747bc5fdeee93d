/*
 * Turns one bill's company details, item lists and adjustments into a single string for the
 * escposprinter library, using its [L], [C] and [R] alignment tags and its <b>, <img> and <qrcode>
 * markup. getBillModel stores every argument in public fields and then joins the header from
 * insertCompanyHead with the table and totals from getCommonParts. The other methods read those
 * fields, so getBillModel must run before them. Inside getCommonParts, the item loop sets
 * billTotal before insertTableFooter reads it. The fill and alignment helpers pad values to fixed
 * column widths.
 */
package com.braratia.fieldone.BillModels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.braratia.fieldone.DataModels.CompanyObj;

import java.util.List;
import java.util.Locale;

/**
 * Builds ESC/POS-tagged text for a 32-column receipt. getCommonParts sums billTotal afresh for
 * each bill.
 */
public class BluetoothPrinterModel2inch {
    /**
     * The fields are public and are overwritten on each getBillModel call, so an instance holds
     * only the most recent bill.
     */
    public CompanyObj company;
    public List<String>itemName, unitName;
    public List<Double>price,total;
    public List<Integer> qty;
    public double vat,billTotal=0,discount,charge;
    public String date,time,billNo,qrcodeStr,customer,customerVat;
    public Bitmap logoBmp;
    /**
     * The printer is used only when the logo bitmap is turned into hexadecimal image data.
     */
    EscPosPrinter printer;

    public String getBillModel(CompanyObj company, List<String> itemName, List<String> unitName, List<Double> price, List<Integer>qty, List<Double> total, double vat, String billNo, String date, String time, double discount, double charge, String customer, String qrcodeStr, EscPosPrinter printers, String custVat){
        this.company=company;
        this.itemName=itemName;
        this.unitName=unitName;
        this.qty=qty;
        this.price=price;
        this.total=total;
        this.vat=vat;
        this.date=date;
        this.time=time;
        this.billNo=billNo;
        this.charge=charge;
        this.discount=discount;
        this.customer=customer;
        this.qrcodeStr=qrcodeStr;
        this.printer = printers;
        this.customerVat = custVat;
        return insertCompanyHead() +getCommonParts();
    }
    public String getCommonParts(){
        String item="";
        item =item+insertTableHead();
        billTotal=0;
        for (int i=0; i<itemName.size(); i++){
            double itemTotal= total.get(i);
            billTotal += itemTotal;
            // The name column gets the item name with its unit in brackets, so "Sugar" and "kg"
            // become "Sugar(kg)"; the rate is trimmed by getFormatString and the total stays a
            // double for right alignment.
            item = item + getFormatItems(""+(i+1),itemName.get(i)+"("+unitName.get(i)+")",""+qty.get(i),""+getFormatString(price.get(i)), total.get(i));
        }
        // Pads the table to at least three rows, so a single item adds two blank lines.
        if (itemName.size()<3){
            for (int i=itemName.size(); i<3; i++){
                item= item+"\n";
            }
        }
        item +=insertTableFooter();
        return item;
    }
    public String insertCompanyHead() {
         String a= "";
        // The logo is optional: the stored bytes are decoded to a bitmap, converted by the library
        // to hex, and centred inside an <img> tag.
        if (company.logo != null && company.logo.length > 0) {
            logoBmp = BitmapFactory.decodeByteArray(company.logo, 0, company.logo.length);
            a += "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer,logoBmp) + "</img>\n";
        }
        String place = company.place;

        // Adding [C] after every line break centres each line of a multi-line address, not just
        // the first.
        if (place.contains("\n")){
            place=place.replace("\n","\n[C]");
        }

        a += "[C]<b>" + company.name + "</b>\n" +
                "[C]" + place + "\n";
        a += "[C]Mob:" + company.phone + "\n";
        // A company VAT number of "0", after trimming and ignoring case, means no VAT line is
        // printed.
        if (!company.vat_number.trim().equalsIgnoreCase("0"))
            a += "[C]VAT:" + company.vat_number + "\n";
        a += "\n";

        // A customer of "0" leaves out the customer line, and a customer VAT that is blank after
        // trimming leaves out its line.
        if (!customer.equals("0"))
            a += "[L]Customer : " + customer + "\n";
        if (!customerVat.trim().equals(""))
            a += "[L]Cust. Vat: " + customerVat + "\n";
        a += "[L]Inv.Date : " + date + " " + time + "\n" +
                "[L]InvoiceNo: " + billNo + "\n";
        return a;

    }
    public String insertTableHead(){
        return "--------------------------------\n" +
                " <b>Sl</b>  <b>Item</b>      <b> Rate</b>  <b>Qty</b>  <b>Total</b>\n" +
                "--------------------------------\n";

    }
    public String insertTableFooter(){
        String footer = "", vat_="", discount_="", charge_="", netAmount_="";
        int row=0;
        // Only positive adjustments get a line, and row counts how many were added.
        if (vat>0){
            vat_ = "[R]VAT       + "+ getAdjustmentsAlignment(String.format(Locale.ENGLISH,"%.2f",vat),discount, charge)+"\n";
            row++;
        }
        if (discount>0){
            discount_ = "[R]Discounts - "+getAdjustmentsAlignment(String.format(Locale.ENGLISH,"%.2f",discount),vat, charge)+"\n";
            row++;
        }
        if (charge>0){
            charge_ = "[R]Charges   + "+ getAdjustmentsAlignment(String.format(Locale.ENGLISH,"%.2f",charge),vat, discount)+"\n";
            row++;
        }

        // With no adjustments, the footer shows a single Net Total equal to billTotal and no
        // subtotal block.
        if (row==0){
            netAmount_ ="[L]<b>Net Total</b>[R]<b>"+String.format(Locale.ENGLISH,"%.2f",billTotal)+"</b>\n";
        }
        else {
            // For example, billTotal 100, discount 5, charge 0 and VAT 15 give a net amount of
            // 110.00.
            double netAmount = (billTotal-discount)+charge+vat;
            netAmount_ = "[L]Sub Total[R]"+String.format(Locale.ENGLISH,"%.2f",billTotal)+"\n";
            netAmount_ +="[C]--------------------------------\n"+vat_+discount_+charge_;
            netAmount_ +="[C]--------------------------------\n";

            netAmount_ +="[L]<b>Net Total</b>[R]<b>"+String.format(Locale.ENGLISH,"%.2f",netAmount)+"</b>\n";
        }

        footer = "[C]--------------------------------\n" +
                netAmount_+
                 "[C]--------------------------------\n\n"+
                "[C]<qrcode size='25'>" + qrcodeStr + "</qrcode>\n\n" +
                "[C]Thank you\n\n\n";
        return footer;
    }

    /**
     * Lays out one item row in widths 3 + 13 + 5 + 3 + 8 = 32. A name under 13 characters fits on
     * one line. "Basmati Rice(5kg)" prints "Basmati Rice" on the row and "(5kg)" on an indented
     * second line. A name of 25 or more characters keeps only 23 characters plus "..".
     */
    public String getFormatItems(String no, String name, String qty, String rate, double total){
        String format="";
        String details ="";
        int count=1;
        format+=fillBlankSpaces(no,3);
        if (name.length()<13) {
            format += fillBlankSpaceName(name,12)+" ";
        }
        else if ( name.length()<25){
            // For 13- or 14-character names the split moves to 11 characters, so "Cheese(slice)"
            // shows "Cheese(slic" on the row and "e)" below it.
            if ((name.length()-12)<3){
                format +=name.substring(0,11)+"  ";
                details=name.substring(11);
            }
            else {
                format += name.substring(0, 12)+" ";
                details=name.substring(12);
            }
            count++;
        }
        else {
            format += name.substring(0, 12)+" ";
            details=name.substring(12,23)+"..";
            count++;
        }

        format +=fillBlankSpaces(rate,5);
        format +=fillBlankSpaces(qty,3);
        // The total is right-aligned in 8 columns with two decimals, so amounts of different
        // lengths end in the same column.
        format +=fillBlankSpaceLeft(total,8);

        format +="\n";
        if (count>1){
            // Three spaces of indent place the rest of the name under the name column, past the
            // serial number.
            format+="   "+details+"\n";
        }
        return format;
    }
    /**
     * Centres item in size columns, with any odd space going to the right: "7" in 3 gives " 7 ".
     * Longer text is kept whole, so "1234" in 3 gives "1234".
     */
    public String fillBlankSpaces(String item, int size) {
        if (item.length()< size) {
            int add = (size - item.length()) / 2;
            String addSpace = "";
            for (int i = 0; i < add; i++) {
                addSpace += " ";
            }
            item = addSpace + item;
            for (int i = item.length(); i < size; i++) {
                item += " ";
            }
        }

        return item;
    }
    /**
     * Right-aligns a two-decimal value: 12.5 in 8 gives "   12.50". Longer values are kept
     * whole.
     */
    public String fillBlankSpaceLeft(double value, int size){
        String value_ = String.format(Locale.ENGLISH,"%.2f",value);
        if (value_.length()< size) {
            int add = (size - value_.length());
            String addSpace = "";
            for (int i = 0; i < add; i++) {
                addSpace += " ";
            }
            value_ = addSpace + value_;
        }
        return value_;
    }
    /**
     * Pads the name on the right up to size and cuts anything longer, so the result is exactly
     * size characters.
     */
    public String fillBlankSpaceName(String name, int size){
        if (name.length()< size){
            String item = ""+name;
            for (int i = name.length(); i < size; i++){
                item += " ";
            }
            name = item;
        }
        else if (name.length() != size){
            name = name.substring(0, size);
        }
        return name;

    }
    /**
     * Drops a trailing ".0" from Double.toString, so 3.0 prints as "3". There is no rounding, so
     * every digit of a value such as 2.345 is kept.
     */
    public String getFormatString(double value){
        String s= ""+ value;
        if (s.indexOf(".0")==s.length()-2){
            s= s.substring(0, s.length()-2);
        }
        else if (s.indexOf(".00")==s.length()-3){
            s= s.substring(0, s.length()-3);
        }

        return s;
    }
    /**
     * Left-pads text to the widest of three two-decimal amounts so the adjustment lines end
     * together. For example, with VAT 15, discount 5 and charge 0, the discount text "5.00"
     * becomes " 5.00" to match "15.00".
     */
    public String getAdjustmentsAlignment(String text, double num1, double num2){
        int maxLen=0;
        int textLen= text.length();
        int num1Len= String.format(Locale.ENGLISH,"%.2f",num1).length();
        int num2Len= String.format(Locale.ENGLISH,"%.2f",num2).length();

        maxLen = Math.max(Math.max(textLen,num1Len), num2Len);
        if (maxLen==textLen)
            return text;

        int add =maxLen-textLen;
        String addSpace = "";
        for (int i = 0; i < add; i++) {
            addSpace += " ";
        }
        text = addSpace + text;
        return text;
    }

}
