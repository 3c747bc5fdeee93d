/*
 * Produces the same bill as the tagged model, but it centres, left-aligns or right-aligns nearly
 * every line by padding with spaces through getAligned. Only the logo line, with its [C]<img> tag,
 * and the <qrcode> markup are left for the printer to interpret. The call order matches the tagged
 * model: getBillModel stores its arguments in public fields and returns insertCompanyHead plus
 * getCommonParts, whose item loop sets billTotal before insertTableFooter reads it. Item totals
 * and every footer amount pass through getFormatString, so they are rounded to two decimals and
 * lose a trailing ".0".
 */
package com.braratia.fieldone.BillModels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.braratia.fieldone.DataModels.CompanyObj;

import java.util.List;

/**
 * Builds the same bill as plain space-padded text for 32 columns, with no alignment tags. As in
 * the tagged model, getCommonParts sums billTotal afresh for each bill.
 */
public class BluetoothPrinterModel2inchRaw {
    public CompanyObj company;
    public List<String>itemName, unitName;
    public List<Double>price,total;
    public List<Integer> qty;
    public double vat,billTotal=0,discount,charge;
    public String date,time,billNo,qrcodeStr,customer,customerVat;
    Bitmap logoBmp;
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
            // Unlike the tagged model, the total is passed as a formatted string and centred in
            // its column rather than right-aligned.
            item = item + getFormatItems(""+(i+1),itemName.get(i)+"("+unitName.get(i)+")",""+qty.get(i),""+getFormatString(price.get(i)), ""+ getFormatString(total.get(i)));
        }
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
        if (company.logo != null && company.logo.length > 0) {
            logoBmp = BitmapFactory.decodeByteArray(company.logo, 0, company.logo.length);
            a += "[C]<img>" + PrinterTextParserImg.bitmapToHexadecimalString(printer,logoBmp) + "</img>\n";
        }

        // Company name and address are centred; a value longer than 32 characters is split by
        // getAligned into two centred halves.
        a += getAligned(company.name,32,0)+"\n"+
                getAligned(company.place,32,0) +"\n";
        a += getAligned("Mob:" + company.phone,32,0) + "\n";
        if (!company.vat_number.trim().equalsIgnoreCase("0"))
            a += getAligned("VAT:" + company.vat_number,32,0)+ "\n";
        a += "\n";

        // Customer details use side 1, so they sit against the right edge.
        if (!customer.equals("0"))
            a += getAligned("Customer:" + customer,32,1) + "\n";
        if (!customerVat.trim().equals(""))
            a += getAligned("Cust.Vat:" + customerVat,32,1) + "\n";
        // The date is right-aligned in the second 16-column half of a 32-column line, and the next
        // line pairs the bill number left-aligned in 10 columns with the time right-aligned in 22.
        a += getAligned("",16,2)+getAligned("Date:" + date,16,1) + "\n"+
                getAligned("No:" + billNo,10,2)+getAligned( "Time:" + time,22,1) + "\n";
        return a;

    }
    public String insertTableHead(){
        // Plain-text header whose column labels line up with the widths used in getFormatItems.
        return "--------------------------------\n" +
                " Sl  Item       Rate Qty  Total "+"\n"+
                "--------------------------------\n";

    }
    public String insertTableFooter(){
        String footer = "", vat_="", discount_="", charge_="", netAmount_="";
        int row=0;
        // Adjustment lines are right-aligned across the full width, so VAT 15 prints "VAT   +15"
        // after 23 spaces.
        if (vat>0){
            vat_ = getAligned("VAT   +"+getFormatString(vat), 32,1)+"\n";
            row++;
        }
        if (discount>0){
            discount_ = getAligned("Discounts   -"+getFormatString(discount),32,1)+"\n";
            row++;
        }
        if (charge>0){
            charge_ = getAligned("Charges   +"+ getFormatString(charge),32, 1)+" \n";
            row++;
        }

        // Totals rows split the line into two 16-column halves, with the label on the left and the
        // amount right-aligned.
        if (row==0){
            netAmount_ = getAligned("Net Total", 16,2)+ getAligned(""+ getFormatString(billTotal),16,1)+"\n";
        }
        else {
            // Same net formula as the tagged model: subtract the discount, then add the charge and
            // VAT.
            double netAmount = (billTotal-discount)+charge+vat;

            netAmount_ = getAligned("Sub Total",16, 2)+ getAligned(""+ getFormatString(billTotal),16,1)+"\n"+
                    "--------------------------------\n"+
                    vat_+discount_+charge_;
            netAmount_ +="--------------------------------\n";

            netAmount_ +=getAligned("Net Total",16, 2)+ getAligned(""+ getFormatString(netAmount), 16,1)+"\n";
        }

        footer = "--------------------------------\n" +
                netAmount_+

                "--------------------------------\n\n" +
                "    <qrcode size='25'>"+qrcodeStr+"</qrcode>    \n"+
                "\n"+
                "--------------------------------\n\n"
                +getAligned("Thank you",32,0) +"\n"+
                "\n";
        return footer;
    }

    /**
     * The widths 3 + 13 + 5 + 4 + 7 = 32 match the header.
     */
    public String getFormatItems(String no, String name, String qty, String rate, String total){
        String format="";
        String details ="";
        int count=1;
        format+=fillBlankSpaces(no,3);
        // The name splits by the same length rules as in the tagged model: one line under 13
        // characters, a second line up to 24, and a cut with ".." beyond that.
        if (name.length()<13) {
            format += fillBlankSpaceName(name,12)+" ";
        }
        else if ( name.length()<25){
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
        format +=fillBlankSpaces(qty,4);
        format +=fillBlankSpaces(total,7);

        format +="\n";
        if (count>1){
            format+="   "+details+"\n";
        }
        return format;
    }
    /**
     * Centres item in size columns, putting any odd space on the right, and returns longer text
     * unchanged.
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
     * side 1 right-aligns, side 2 left-aligns, and any other value centres with the odd space on
     * the right, so "Mob:123" centred in 32 gets 12 spaces before it and 13 after. Text longer
     * than columns is split into two lines.
     */
    public static String getAligned(String s, int columns, int side) {
        int len = s.length();
        if (len == columns) return s;

        if (len < columns) {
            int add = columns - len;
            int a = add / 2;
            String addSpace = "";

            if (side==1){
                for (int i = 0; i < add; i++) {
                    addSpace += " ";
                }
                s = addSpace + s;
                for (int i = s.length(); i < columns; i++) {
                    s += " ";
                }
            }

            else if (side==2){
                s = "" + s;
                for (int i = s.length(); i < columns; i++) {
                    s += " ";
                }
            }

            else {

                for (int i = 0; i < a; i++) {
                    addSpace += " ";
                }
                s = addSpace + s;
                for (int i = s.length(); i < columns; i++) {
                    s += " ";
                }
            }


        } else {
            if (len > columns * 2) s = s.substring(0, columns * 2); // limiting the string length to twice of columns
//break in the middle
            int index = s.length() / 2; // characters in the first line
            // For example, a 40-character name in 32 columns splits into two 20-character halves,
            // and each is centred with 6 spaces on either side.
            String s1 = s.substring(0, index);
            String s2 = s.substring(index); // characters in the second line

            if (s2.length() > columns)
                s2 = s2.substring(0, columns - 3) + "...";

//re-aligning both parts
            s1 = getAligned(s1, columns, side);
            s2 = getAligned(s2, columns, side);
//and using recursion...
            s = s1 + "\n" + s2;
        }
        return s;
    }
    /**
     * Rounds to two decimals and drops a trailing ".0": 12.0 prints as "12", while 12.5 stays
     * "12.5" and 0.1 + 0.2 prints as "0.3".
     */
    public String getFormatString(double value){
        String s= ""+ Math.round(value*100)/100.0;
        if (s.indexOf(".0")==s.length()-2){
            s= s.substring(0, s.length()-2);
        }
        else if (s.indexOf(".00")==s.length()-3){
            s= s.substring(0, s.length()-3);
        }

        return s;
    }

}
