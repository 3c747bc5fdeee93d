/*
 * Builds the text of a 48-column sales receipt in the formatted-text markup of the EscPosPrinter
 * library, where [L], [C] and [R] set alignment and <b> and <qrcode> mark bold text and a QR code.
 * getBillModel stores its inputs in fields, then joins the header from insertCompanyHead with
 * getCommonParts, which adds the item table and then calls insertTableFooter for totals,
 * adjustments, QR code and closing line. The footer reads billTotal, which getCommonParts sums, so
 * the table must be built before the footer.
 */
package com.braratia.fieldone.BillModels;

import android.graphics.Bitmap;
import android.util.Log;

import com.dantsu.escposprinter.EscPosPrinter;
import com.braratia.fieldone.DataModels.CompanyObj;

import java.util.List;
import java.util.Locale;

public class BluetoothPrinterModel3inch {
    public String qrcodeStr;
    public CompanyObj company;
    /**
     * Parallel lists: index i of unitName, qty, price and total belongs to item i of itemName, so
     * each must be at least as long as itemName.
     */
    public List<String> itemName;
    public List<String> unitName;
    public List<Integer> qty;
    public List<Double> price;
    public List<Double> total;
    /**
     * An amount, not a rate: the footer adds it straight into the net total.
     */
    public double vat;
    public String date, time="00:00:00 pm";
    /**
     * Line totals are added here by getCommonParts, which starts it at 0, and read by the footer.
     */
    public double billTotal = 0;
    public String billNo;
    public double charge, discount;
    public String customer,customer_vat;
    public Bitmap logoBmp = null;

    public BluetoothPrinterModel3inch() {
    }


    EscPosPrinter printer;


    /**
     * Argument order differs from the fields: price comes before qty. Each call overwrites the
     * previous bill's state, and insertCompanyHead runs before getCommonParts because Java
     * evaluates the concatenation left to right.
     */
    public String getBillModel(CompanyObj company,
                               List<String> itemName,
                               List<String> unitName,
                               List<Double> price,
                               List<Integer> qty,
                               List<Double> total,

                               double vat,
                               String billNo,
                               String date,
                               String time,
                               double discount,
                               double charge,
                               String customer,
                               String qrcodeStr,
                               String customer_vat) {
        this.company = company;
        this.itemName = itemName;
        this.unitName = unitName;
        this.qty = qty;
        this.price = price;
        this.total = total;
        this.vat = vat;
        this.date = date;
        this.time = time;
        this.billNo = billNo;
        this.charge = charge;
        this.discount = discount;
        this.customer = customer;
        this.qrcodeStr = qrcodeStr;
        this.customer_vat = customer_vat;

        String itemsStr = insertCompanyHead()
                + getCommonParts();

        return itemsStr;

    }

    public String getCommonParts() {
        String itemsStr = "";
        itemsStr = insertTableHead();
        billTotal = 0;
        // Each line prints as "name(unit)" with serial i + 1. Its price goes through
        // getFormatString, so 12.0 shows as 12.
        for (int i = 0; i < itemName.size(); i++) {
            double itemTotal = total.get(i);
            billTotal = billTotal + itemTotal;
            itemsStr += getFormatItems(i + 1 + "",
                    itemName.get(i)+"("+unitName.get(i)+")",
                    qty.get(i) + "",
                    getFormatString(price.get(i)) + "",
                    total.get(i)
            );
        }
        // Each missing row below three gets a blank line, so a single item is followed by two
        // empty lines before the footer.
        if (itemName.size() < 3) {
            for (int a = itemName.size(); a < 3; a++) {
                itemsStr += "\n";
            }
        }
        itemsStr += insertTableFooter();
        return itemsStr;
    }

    public String insertCompanyHead() {
        String itemsStr = "";
        String newAddress = company.place;
        // A [C] is put after each newline so every address line is centered, not just the first.
        if (company.place.contains("\n")) {
            newAddress = company.place.replace("\n", "\n[C]");
        }
        itemsStr = "[C]<b>" + company.name + "</b>\n[C]" + newAddress + "\n";
        itemsStr += "[C]Mob : " + company.phone + "\n";
        // A VAT number of "0", ignoring surrounding spaces, means none and leaves out the VAT
        // line.
        if (!company.vat_number.trim().equalsIgnoreCase("0"))
            itemsStr += "[C]VAT:" + company.vat_number + "\n";

        itemsStr += "\n";
        Log.d("customer::" + customer, "insertCompanyHead: ");
        // A customer of "0" and a blank customer VAT each leave out their line; date, time and
        // bill number always print.
        if (!customer.equals("0"))
            itemsStr += "[L]Customer    : " + customer + "\n";
        if (!customer_vat.trim().equals(""))
            itemsStr += "[L]CustomerVat : " + customer_vat + "\n";
        itemsStr += "[L]InvoiceDate : " + date + " " + time + "\n";
        itemsStr += "[L]InvoiceNo   : " + billNo + "\n";
        return itemsStr;
    }

    public String insertTableFooter() {
        int a = 0;
        String temp = "", temp1 = "", temp2 = "";
        // a counts the adjustments above zero; when it stays 0 the footer shows billTotal alone as
        // the net total.
        if (vat > 0) {
            a++;
            // Each amount is left-padded to the width of the widest of the three formatted
            // amounts, printed or not, so the figures line up on the right. With vat 15, discount
            // 5 and charge 0, the discount shows as " 5.00" under "15.00".
            temp = "[R]VAT       + " + getAdjustmentsAlignment(String.format(Locale.ENGLISH, "%.2f", vat), discount, charge) + " \n";
        }
        if (discount > 0) {
            a++;
            temp1 = "[R]Discounts - " + getAdjustmentsAlignment(String.format(Locale.ENGLISH, "%.2f", discount), vat, charge) + " \n";
        }
        if (charge > 0) {
            a++;
            temp2 = "[R]Charges   + " + getAdjustmentsAlignment(String.format(Locale.ENGLISH, "%.2f", charge), vat, discount) + " \n";
        }
        String itemsStr = "[C]------------------------------------------------\n";
        if (a == 0) {
            itemsStr += "[L]<b>Net Total</b>[R]<b>" + String.format(Locale.ENGLISH, "%.2f", billTotal) + " </b>\n";
        } else {
            // Example: billTotal 100, vat 15, discount 5 and charge 0 give 100 - 5 + 0 + 15 =
            // 110.00.
            double total_amt = billTotal - discount + charge + vat;
            itemsStr += "[L]Sub Total[R]" + String.format(Locale.ENGLISH, "%.2f", billTotal) + " \n";
            itemsStr += "[C]------------------------------------------------\n";
            itemsStr += temp;
            itemsStr += temp1;
            itemsStr += temp2;
            itemsStr += "[C]------------------------------------------------\n";
            itemsStr += "[L]<b>Net Total</b>[R]<b>" + String.format(Locale.ENGLISH, "%.2f", total_amt) +
                    " </b>\n";

        }
        // The QR code holds qrcodeStr as given; the thank-you line and three newlines end the
        // receipt.
        itemsStr += "[C]------------------------------------------------\n\n" +
                "[C]<qrcode size='25'>" + qrcodeStr + "</qrcode>\n\n" +
                "[C]Thank you\n\n\n";

        return itemsStr;
    }

    /**
     * Columns: serial 5, name 27, price 5, qty 3, total 8, so 48 characters. A name of 25 or more
     * characters moves its rest to a second line. Names of 50 or more are cut after index 44 and
     * end with "...". A longer price, quantity or total prints whole and widens its row.
     */
    public String getFormatItems(String sl, String name, String qty, String price, double total) {
        String itemStr = "";
        int temp = 1;
        String nameFormat = "", nameFormat2 = "";

        // for serial Number
        if (sl.length() == 1)
            nameFormat += "  " + sl + "  ";
        else if (sl.length() == 2)
            nameFormat += " " + sl + "  ";
        else if (sl.length() == 3)
            nameFormat += " " + sl + " ";

        // for item Name
        if (name.length() < 25) {
            // Short names are padded to 25 and followed by two spaces, filling the 27-character
            // name column.
            nameFormat += fillBlankSpaceName(name, 25) + "  ";
        } else if (name.length() < 50) {
            // Names of 25 to 28 characters split at index 20 instead of 25, so the second line
            // gets 5 to 8 characters; a 27-character name prints 20 characters, then 7 below.
            // Longer names split at 25.
            if ((name.length() - 24) < 5) {
                nameFormat += name.substring(0, 20) + "       ";
                nameFormat2 = name.substring(20);
                temp = 2;
            } else {
                nameFormat += name.substring(0, 25) + "  ";
                nameFormat2 = name.substring(25);
                temp = 2;
            }
        } else {
            nameFormat += name.substring(0, 25) + "  ";
            nameFormat2 = name.substring(25, 45) + "...  ";
            temp = 2;
        }

        // for price
        itemStr = nameFormat + fillBlankSpaces(price, 5);

        // for qty
        itemStr += fillBlankSpaces(qty, 3);

        // for total
        itemStr += fillBlankSpaceLeft(total, 8);

        itemStr += "\n";

        // second line with the rest of a long item name
        if (temp > 1) {
            // The five-space indent matches the serial column, so the rest of the name starts
            // under the first line's name.
            itemStr += "     " + nameFormat2 + "\n";
        }
        return itemStr;
    }

    // filling the space between two column with space(' ')
    public String fillBlankSpaces(String word, int wordSize) {
        String blankWord = "";
        if (word.length() < wordSize) {
            // Centers the word and puts any odd extra space on the right: "12" in width 5 becomes
            // one space, "12", then two spaces. A word as long as the width or longer comes back
            // unchanged.
            int spaceCount = (wordSize - word.length()) / 2;
            for (int i = 0; i < spaceCount; i++) {
                blankWord += " ";
            }
            blankWord += word;
            for (int i = blankWord.length(); i < wordSize; i++) {
                blankWord += " ";
            }
        } else {
            blankWord = word;
        }
        return blankWord;
    }

    // filling the space between two column with space(' ')
    public String fillBlankSpaceName(String word, int wordSize) {
        String blankWord = "";
        // Left-aligns the word by padding on the right; a longer word is cut to the width.
        if (word.length() < wordSize) {
            blankWord += word;
            for (int i = word.length(); i < wordSize; i++) {
                blankWord += " ";
            }
        } else if (word.length() == wordSize) {
            blankWord = word;
        } else {
            blankWord = word.substring(0, wordSize);
        }
        return blankWord;
    }

    // It is used to fill space in left side of the word
    public String fillBlankSpaceLeft(double total, int wordSize) {
        // Two decimals in English format, then right-aligned: 45.5 becomes "45.50" with three
        // leading spaces in width 8. Wider values are not cut.
        String wordNew = String.format(Locale.ENGLISH, "%.2f", total);
        String blankWord = wordNew;
        if (wordNew.length() < wordSize) {
            int spaceCount = wordSize - wordNew.length();
            blankWord = "";
            for (int i = 0; i < spaceCount; i++) {
                blankWord += " ";
            }
            blankWord += wordNew;
        }
        return blankWord;
    }

    public String getFormatString(double d) {
        // Concatenation uses Double.toString, which gives whole numbers a trailing ".0". The first
        // test strips it, so 12.0 becomes "12" while 12.5 stays "12.5".
        String word = "" + d;
        String wor = word;
        if (word.indexOf(".0") == word.length() - 2) {
            wor = word.substring(0, word.length() - 2);
        } else if (word.indexOf(".00") == word.length() - 3) {
            wor = word.substring(0, word.length() - 3);
        }
        return wor;
    }

    public String getAdjustmentsAlignment(String text, double num1, double num2) {
        int textLen = text.length();
        int num1Len = String.format(Locale.ENGLISH, "%.2f", num1).length();
        int num2Len = String.format(Locale.ENGLISH, "%.2f", num2).length();
        // Pads text on the left to the longest of the three values formatted with two decimals; if
        // text is already the longest it is returned as is.
        int biggestLength = Math.max(Math.max(textLen, num1Len), num2Len);
        if (biggestLength == textLen) {
            return text;
        } else {
            String spaces = "";
            int noOfSpaces = biggestLength - textLen;
            for (int i = 0; i < noOfSpaces; i++) {
                spaces += " ";
            }
            return spaces + text;
        }
    }

    public String insertTableHead() {
        String itemsStr = "[C]------------------------------------------------\n" +
                " <b>Sl</b>     <b>Item</b>                   <b>Price</b>  <b>Qty</b>  <b>Total</b>\n" +
                "[C]------------------------------------------------\n";
        return itemsStr;

    }

}
