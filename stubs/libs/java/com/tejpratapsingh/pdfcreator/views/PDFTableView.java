package com.tejpratapsingh.pdfcreator.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tejpratapsingh.pdfcreator.views.basic.PDFHorizontalView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFLineSeparatorView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFTextView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a table of rows of text
 * cells and separator bands. Columns share the width equally, or by the relative widths given;
 * cells past the last width take no room. A page may break between any two rows.
 */
public class PDFTableView extends PDFView<LinearLayout> {
    private final List<PDFTableRowView> rows = new ArrayList<>();
    private int[] columnWidths;

    public PDFTableView(Context context, PDFTableRowView headerRow, PDFTableRowView firstRow) {
        super(new LinearLayout(context));
        view.setOrientation(LinearLayout.VERTICAL);
        addRow(headerRow);
        addRow(firstRow);
    }

    public PDFTableView addRow(PDFTableRowView row) {
        if (columnWidths != null) {
            row.setColumnWidths(columnWidths);
        }
        rows.add(row);
        view.addView(row.getView());
        return this;
    }

    public PDFTableView addSeparatorRow(PDFLineSeparatorView separator) {
        view.addView(separator.getView());
        return this;
    }

    public PDFTableView setColumnWidth(int... widths) {
        columnWidths = widths;
        for (PDFTableRowView row : rows) {
            row.setColumnWidths(widths);
        }
        return this;
    }

    /** The rows and separators in order, taken out of the table to be placed on pages. */
    public List<View> takeRows() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            views.add(view.getChildAt(i));
        }
        view.removeAllViews();
        return views;
    }

    public static class PDFTableRowView extends PDFHorizontalView {

        public PDFTableRowView(Context context) {
            super(context);
        }

        public PDFTableRowView addToRow(PDFTextView cell) {
            cell.setLayout(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addView(cell);
            return this;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            view.setPadding(left, top, right, bottom);
        }

        void setColumnWidths(int[] widths) {
            int sum = 0;
            for (int width : widths) {
                sum += width;
            }
            view.setWeightSum(sum);
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i < widths.length ? widths[i] : 0));
            }
        }
    }
}
