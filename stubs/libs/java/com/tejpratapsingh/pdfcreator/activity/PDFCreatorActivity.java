package com.tejpratapsingh.pdfcreator.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tejpratapsingh.pdfcreator.R;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;
import com.tejpratapsingh.pdfcreator.views.PDFBody;
import com.tejpratapsingh.pdfcreator.views.PDFFooterView;
import com.tejpratapsingh.pdfcreator.views.PDFHeaderView;
import com.tejpratapsingh.pdfcreator.views.PDFTableView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFImageView;
import com.tejpratapsingh.pdfcreator.views.basic.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF creator library, written from the app's callers: a screen that lays the
 * subclass's header, body and footer views out on A4 pages, writes them to a PDF file, shows the
 * pages, and hands the file to onNextClicked when its button (buttonSendEmail) is pressed.
 */
public abstract class PDFCreatorActivity extends AppCompatActivity {
    /** A4 in points; a view pixel is a point on the page. */
    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, PAGE_MARGIN = 24;

    private LinearLayout layoutPdfPages;
    private Button buttonSendEmail;
    private File savedPDFFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_creator);
        layoutPdfPages = findViewById(R.id.layoutPdfPages);
        buttonSendEmail = findViewById(R.id.buttonSendEmail);
        // nothing to send until the file is written
        buttonSendEmail.setEnabled(false);
        buttonSendEmail.setOnClickListener(v -> onNextClicked(savedPDFFile));
    }

    protected abstract PDFHeaderView getHeaderView(int pageIndex);

    protected abstract PDFBody getBodyViews();

    protected abstract PDFFooterView getFooterView(int pageIndex);

    /** Drawn over each page; none unless overridden. */
    protected PDFImageView getWatermarkView(int forPage) {
        return null;
    }

    protected abstract void onNextClicked(File savedPDFFile);

    /**
     * Lays the pages out, writes them to fileName.pdf in the app's files folder "pdf" on a worker
     * thread, then shows them and answers the listener on the main thread.
     */
    protected void createPDF(String fileName, PDFUtil.PDFUtilListener listener) {
        List<View> pages = layOutPages();
        File file = new File(new File(getFilesDir(), "pdf"), fileName + ".pdf");
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                PDFUtil.writePages(pages, PAGE_WIDTH, PAGE_HEIGHT, file);
                handler.post(() -> {
                    showPages(pages);
                    savedPDFFile = file;
                    buttonSendEmail.setEnabled(true);
                    listener.pdfGenerationSuccess(file);
                });
            } catch (Exception e) {
                handler.post(() -> listener.pdfGenerationFailure(e));
            }
        }).start();
    }

    /**
     * One view a page: header, as many body views as fit (a table's rows one by one), footer at
     * the bottom, watermark over all. A body view taller than a page gets a page of its own.
     */
    private List<View> layOutPages() {
        List<View> blocks = new ArrayList<>();
        for (PDFView<?> view : getBodyViews().getChildViews()) {
            if (view instanceof PDFTableView) {
                blocks.addAll(((PDFTableView) view).takeRows());
            } else {
                blocks.add(view.getView());
            }
        }
        List<View> pages = new ArrayList<>();
        int next = 0;
        do {
            int pageIndex = pages.size();
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setBackgroundColor(Color.WHITE);
            page.setPadding(PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN);
            PDFHeaderView header = getHeaderView(pageIndex);
            if (header != null) {
                page.addView(header.getView());
            }
            LinearLayout body = new LinearLayout(this);
            body.setOrientation(LinearLayout.VERTICAL);
            page.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            PDFFooterView footer = getFooterView(pageIndex);
            if (footer != null) {
                page.addView(footer.getView());
            }
            page.measure(View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int room = PAGE_HEIGHT - page.getMeasuredHeight();
            int bodyWidth = View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH - 2 * PAGE_MARGIN, View.MeasureSpec.EXACTLY);
            while (next < blocks.size()) {
                int height = heightOf(blocks.get(next), bodyWidth);
                if (height > room && body.getChildCount() > 0) {
                    break;
                }
                body.addView(blocks.get(next++));
                room -= height;
            }
            // the body takes the room left, which puts the footer at the foot of the page
            body.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            FrameLayout frame = new FrameLayout(this);
            frame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PDFImageView watermark = getWatermarkView(pageIndex);
            if (watermark != null) {
                frame.addView(watermark.getView());
            }
            frame.measure(View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(PAGE_HEIGHT, View.MeasureSpec.EXACTLY));
            frame.layout(0, 0, PAGE_WIDTH, PAGE_HEIGHT);
            pages.add(frame);
        } while (next < blocks.size());
        return pages;
    }

    /** The height a view takes in a column of the given width, as LinearLayout measures it. */
    private static int heightOf(View view, int widthSpec) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int horizontal = 0, vertical = 0;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            horizontal = margins.leftMargin + margins.rightMargin;
            vertical = margins.topMargin + margins.bottomMargin;
        }
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, horizontal, params.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), vertical, params.height));
        return view.getMeasuredHeight() + vertical;
    }

    /** The pages as pictures the width of the screen, one under the other. */
    private void showPages(List<View> pages) {
        float scale = (float) getResources().getDisplayMetrics().widthPixels / PAGE_WIDTH;
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        for (View page : pages) {
            Bitmap bitmap = Bitmap.createBitmap(Math.round(PAGE_WIDTH * scale), Math.round(PAGE_HEIGHT * scale), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            page.draw(canvas);
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = gap;
            layoutPdfPages.addView(image, params);
        }
    }
}
