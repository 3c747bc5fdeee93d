package com.afsal.rangedialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the rangedialog date range picker library, which no registry here serves, written
 * from the app's callers: a dialog with a from and a to date picker, opening on the dates it is
 * given. OK hands the chosen days to OnRangeSelect.OnSelect, the earlier one first; each keeps
 * the time of day of the date its picker opened on.
 */
public class PickerDialog {

    public interface OnRangeSelect {
        void OnSelect(Date fromDate, Date toDate);
    }

    private final Context context;
    private final Date from, to;
    private OnRangeSelect onRangeSelect;

    public PickerDialog(Context context, Date from, Date to) {
        this.context = context;
        this.from = from;
        this.to = to;
    }

    public void setOnRangeSelection(OnRangeSelect onRangeSelect) {
        this.onRangeSelect = onRangeSelect;
    }

    public void showPicker() {
        final DatePicker fromPicker = picker(from);
        final DatePicker toPicker = picker(to);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, 0);
        column.addView(label("From"));
        column.addView(fromPicker);
        column.addView(label("To"));
        column.addView(toPicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);

        new AlertDialog.Builder(context)
                .setTitle("Select dates")
                .setView(scroll)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (dialog, which) -> {
                    Date fromDate = chosen(fromPicker, from);
                    Date toDate = chosen(toPicker, to);
                    if (day(toDate) < day(fromDate)) {
                        Date earlier = toDate;
                        toDate = fromDate;
                        fromDate = earlier;
                    }
                    if (onRangeSelect != null) {
                        onRangeSelect.OnSelect(fromDate, toDate);
                    }
                })
                .show();
    }

    private DatePicker picker(Date date) {
        // the framework's plain DatePicker style is the spinner form, two of which fit one dialog
        DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    private TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        return label;
    }

    private static Date chosen(DatePicker picker, Date opened) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(opened);
        cal.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return cal.getTime();
    }

    private static int day(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }
}
