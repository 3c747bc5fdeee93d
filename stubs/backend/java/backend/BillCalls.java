package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stub, the stand-in for the company server: the bill calls (next number,
 * create, view, update, delete) and the reports summed from the stored bills. Bills are kept in
 * memory; customers, products and units come from backend.json.
 */
class BillCalls {

    /** 12-hour time with seconds and AM/PM, as 03:15:20PM. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm:ssa", Locale.ENGLISH);

    /** A bill line as received: the product unit, quantity, rate and line total. */
    static class Line {
        int itemId, productId, proUnitId, qty;
        double rate, total;
    }

    /** A stored bill: what create_bill or update_bill received, checked. */
    static class Bill {
        int orderId, customer;
        String employee, invoiceNumber, notes;
        LocalDate date;
        LocalTime time;
        double totalAmount, vatAmount, discount, charge, netTotal, cash, bank, credit;
        List<Line> lines = new ArrayList<>();
    }

    /** A request the backend turns down, with the message it answers. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    final JSONObject data;
    final Map<Integer, Bill> bills = new TreeMap<>();
    /** The highest numbers given so far; a deleted bill's number is not given again. */
    int lastOrderId, lastItemId;

    BillCalls(JSONObject data) {
        this.data = data;
    }

    /** A call that may turn the request down. */
    interface Refusable {
        String answer(Map<String, String> form) throws Refused, JSONException;
    }

    static void register(BackendServer server) {
        BillCalls calls = new BillCalls(server.data);
        register(server, "get_last_bill_no", calls::lastBillNo);
        register(server, "create_bill", calls::createBill);
        register(server, "view_bill", calls::viewBill);
        register(server, "update_bill", calls::updateBill);
        register(server, "delete_bill", calls::deleteBill);
        register(server, "today_summary", calls::todaySummary);
        register(server, "sales_report", calls::salesReport);
        register(server, "item_wise_report", calls::itemWiseReport);
        register(server, "get_month_report", calls::monthReport);
    }

    /** A refusal is answered as {status:"failed", message}. */
    static void register(BackendServer server, String name, Refusable call) {
        server.register(name, form -> {
            try {
                return call.answer(form);
            } catch (Refused e) {
                return failed(e.getMessage());
            }
        });
    }

    /** Bill numbers are shared by all employees: the last one given, whoever asks. */
    String lastBillNo(Map<String, String> form) throws JSONException {
        return new JSONObject().put("last_id", lastOrderId).toString();
    }

    String createBill(Map<String, String> form) throws Refused, JSONException {
        Bill bill = read(form, null);
        bill.orderId = ++lastOrderId;
        bill.time = LocalTime.now();
        bills.put(bill.orderId, bill);
        return new JSONObject().put("status", "success").put("order_id", bill.orderId).toString();
    }

    String updateBill(Map<String, String> form) throws Refused, JSONException {
        Bill old = bills.get(number(form.get("order_id")));
        if (old == null) {
            return failed("Unknown bill");
        }
        Bill bill = read(form, old);
        bill.orderId = old.orderId;
        bill.time = old.time;
        bills.put(bill.orderId, bill);
        return new JSONObject().put("status", "success").toString();
    }

    String deleteBill(Map<String, String> form) throws JSONException {
        if (bills.remove(number(form.get("order_id"))) == null) {
            return failed("Unknown bill");
        }
        return new JSONObject().put("status", "success").toString();
    }

    /** An unknown bill gets a failed status, which carries none of the bill's fields. */
    String viewBill(Map<String, String> form) throws JSONException {
        Bill bill = bills.get(number(form.get("order_id")));
        if (bill == null) {
            return failed("Unknown bill");
        }
        JSONObject customer = customer(bill.customer);
        JSONArray items = new JSONArray();
        for (Line line : bill.lines) {
            JSONObject product = product(line.productId);
            items.put(new JSONObject()
                    .put("item_id", line.itemId)
                    .put("product_id", line.productId)
                    .put("pro_unit_id", line.proUnitId)
                    .put("qty", line.qty)
                    .put("rate", line.rate)
                    .put("total", line.total)
                    .put("product_name", product.getString("product_name"))
                    .put("foreign_name", product.getString("foreign_name"))
                    .put("unit_name", unitName(line.productId, line.proUnitId)));
        }
        return new JSONObject()
                .put("order_id", bill.orderId)
                .put("order_date", bill.date.toString())
                .put("order_time", bill.time.format(TIME))
                .put("customer", bill.customer)
                .put("customer_name", customer.getString("cust_name"))
                .put("customer_vat", customer.getString("vat"))
                .put("charges", bill.charge)
                .put("cash", bill.cash)
                .put("bank", bill.bank)
                .put("credit", bill.credit)
                .put("total_amount", bill.totalAmount)
                .put("net_total", bill.netTotal)
                .put("vat_amount", bill.vatAmount)
                .put("total_disc", bill.discount)
                .put("order_items", items)
                .toString();
    }

    /** Today's bills, by bill date. */
    String todaySummary(Map<String, String> form) throws JSONException {
        LocalDate today = LocalDate.now();
        List<Bill> list = between(today, today);
        return new JSONObject()
                .put("bill_count", list.size())
                .put("bill_amount", sum(list, b -> b.netTotal))
                .put("cash", sum(list, b -> b.cash))
                .put("bank", sum(list, b -> b.bank))
                .toString();
    }

    String salesReport(Map<String, String> form) throws Refused, JSONException {
        List<Bill> list = between(form);
        JSONArray rows = new JSONArray();
        for (Bill bill : list) {
            rows.put(new JSONObject()
                    .put("order_id", bill.orderId)
                    .put("customer_name", customer(bill.customer).getString("cust_name"))
                    .put("charges", bill.charge)
                    .put("total_disc", bill.discount)
                    .put("vat_amount", bill.vatAmount)
                    .put("net_total", bill.netTotal)
                    .put("order_time", bill.time.format(TIME))
                    .put("order_date", bill.date.toString())
                    .put("cash", bill.cash)
                    .put("bank", bill.bank)
                    .put("credit", bill.credit));
        }
        return rows.toString();
    }

    /** One row a product unit: quantities summed, price the summed line totals. */
    String itemWiseReport(Map<String, String> form) throws Refused, JSONException {
        List<Bill> list = between(form);
        Map<String, List<Line>> units = new TreeMap<>();
        for (Bill bill : list) {
            for (Line line : bill.lines) {
                String key = String.format(Locale.ENGLISH, "%09d/%09d", line.productId, line.proUnitId);
                units.computeIfAbsent(key, k -> new ArrayList<>()).add(line);
            }
        }
        JSONArray rows = new JSONArray();
        for (List<Line> lines : units.values()) {
            Line first = lines.get(0);
            int qty = 0;
            BigDecimal price = BigDecimal.ZERO;
            for (Line line : lines) {
                qty += line.qty;
                price = price.add(BigDecimal.valueOf(line.total));
            }
            rows.put(new JSONObject()
                    .put("product_name", product(first.productId).getString("product_name"))
                    .put("unit_name", unitName(first.productId, first.proUnitId))
                    .put("qty", qty)
                    .put("price", price.doubleValue()));
        }
        return rows.toString();
    }

    /** One row a day that has bills, in date order. */
    String monthReport(Map<String, String> form) throws Refused, JSONException {
        List<Bill> list = between(form);
        Map<LocalDate, List<Bill>> days = new TreeMap<>();
        for (Bill bill : list) {
            days.computeIfAbsent(bill.date, d -> new ArrayList<>()).add(bill);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<LocalDate, List<Bill>> day : days.entrySet()) {
            List<Bill> dayBills = day.getValue();
            rows.put(new JSONObject()
                    .put("date", day.getKey().toString())
                    .put("bill_count", dayBills.size())
                    .put("bill_amount", sum(dayBills, b -> b.netTotal))
                    .put("cash", sum(dayBills, b -> b.cash))
                    .put("bank", sum(dayBills, b -> b.bank))
                    .put("vat_amount", sum(dayBills, b -> b.vatAmount)));
        }
        return rows.toString();
    }

    /**
     * Checks and reads a bill's form: a known customer, a date, the amounts, and lines that are
     * real product units with a quantity. A line keeps its item_id when it is one of old's lines;
     * every other line gets a new one.
     */
    Bill read(Map<String, String> form, Bill old) throws Refused, JSONException {
        Bill bill = new Bill();
        bill.customer = number(form.get("customer"));
        if (customer(bill.customer) == null) {
            throw new Refused("Unknown customer");
        }
        try {
            bill.date = LocalDate.parse(String.valueOf(form.get("invoice_date")));
        } catch (DateTimeParseException e) {
            throw new Refused("Invalid invoice date");
        }
        bill.employee = form.get("employee");
        bill.invoiceNumber = form.get("invoice_number");
        bill.notes = form.get("notes");
        bill.totalAmount = amount(form, "total_amount");
        bill.vatAmount = amount(form, "vat_amount");
        bill.discount = amount(form, "total_discount");
        bill.charge = amount(form, "charge");
        bill.netTotal = amount(form, "net_total");
        bill.cash = amount(form, "cash");
        bill.bank = amount(form, "bank");
        bill.credit = amount(form, "credit");

        JSONArray items;
        try {
            items = new JSONArray(String.valueOf(form.get("items")));
        } catch (JSONException e) {
            throw new Refused("Invalid items");
        }
        if (items.length() == 0) {
            throw new Refused("No items");
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                throw new Refused("Invalid items");
            }
            Line line = new Line();
            line.productId = item.optInt("product_id");
            line.proUnitId = item.optInt("pro_unit_id");
            line.qty = item.optInt("qty");
            line.rate = item.optDouble("rate");
            line.total = item.optDouble("total");
            if (unitName(line.productId, line.proUnitId) == null) {
                throw new Refused("Unknown product unit " + line.productId + "/" + line.proUnitId);
            }
            if (line.qty <= 0 || Double.isNaN(line.rate) || Double.isNaN(line.total)) {
                throw new Refused("Invalid item " + line.productId + "/" + line.proUnitId);
            }
            int itemId = item.optInt("item_id");
            line.itemId = old != null && hasLine(old, itemId) ? itemId : ++lastItemId;
            bill.lines.add(line);
        }
        return bill;
    }

    static boolean hasLine(Bill bill, int itemId) {
        for (Line line : bill.lines) {
            if (line.itemId == itemId) {
                return true;
            }
        }
        return false;
    }

    static double amount(Map<String, String> form, String field) throws Refused {
        try {
            return Double.parseDouble(String.valueOf(form.get(field)));
        } catch (NumberFormatException e) {
            throw new Refused("Invalid " + field);
        }
    }

    /** The form's number, or 0 (no bill, customer or product has it) when it is none. */
    static int number(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    List<Bill> between(Map<String, String> form) throws Refused {
        try {
            return between(LocalDate.parse(String.valueOf(form.get("from_date"))),
                    LocalDate.parse(String.valueOf(form.get("to_date"))));
        } catch (DateTimeParseException e) {
            throw new Refused("Invalid date range");
        }
    }

    /** The bills dated from..to, both days included, in bill number order. */
    List<Bill> between(LocalDate from, LocalDate to) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills.values()) {
            if (!bill.date.isBefore(from) && !bill.date.isAfter(to)) {
                list.add(bill);
            }
        }
        return list;
    }

    interface Amount {
        double of(Bill bill);
    }

    /** Sums in decimal, so 0.1 + 0.2 gives 0.3. */
    static double sum(List<Bill> list, Amount amount) {
        BigDecimal total = BigDecimal.ZERO;
        for (Bill bill : list) {
            total = total.add(BigDecimal.valueOf(amount.of(bill)));
        }
        return total.doubleValue();
    }

    JSONObject customer(int id) throws JSONException {
        return find(data.getJSONArray("customers"), "cust_id", id);
    }

    JSONObject product(int id) throws JSONException {
        return find(data.getJSONArray("products"), "product_id", id);
    }

    /** The unit name of a product's unit, or null when the product has no such unit. */
    String unitName(int productId, int proUnitId) throws JSONException {
        JSONObject product = product(productId);
        JSONObject unit = product == null ? null : find(product.getJSONArray("units"), "pro_unit_id", proUnitId);
        if (unit == null) {
            return null;
        }
        return find(data.getJSONArray("units"), "unit_id", unit.getInt("unit_id")).getString("unit_name");
    }

    static JSONObject find(JSONArray array, String key, int id) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getInt(key) == id) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    static String failed(String message) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message).toString();
    }
}
