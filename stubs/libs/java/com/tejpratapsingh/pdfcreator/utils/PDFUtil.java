/*
 * Writes the PDF bytes itself, one page per laid-out view: colour backgrounds become filled
 * rectangles, TextView lines become Helvetica text and bitmap drawables become images. The library
 * instead draws each view onto a page of Android's PdfDocument, where every view looks as it does
 * on screen. Here anything else a view draws, such as borders, shapes, custom drawing or drawables
 * that are neither bitmaps nor plain colours, is left off the page.
 */
package com.tejpratapsingh.pdfcreator.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the PDF creator library, written from the app's callers: the listener told how
 * writing a PDF went, and the PDF writer. Each laid-out page view becomes one page, a view pixel
 * one point: text as text in the standard Helvetica fonts (text they cannot encode as a picture
 * of the view), colour backgrounds as filled rectangles, pictures as images.
 */
public class PDFUtil {

    public interface PDFUtilListener {
        void pdfGenerationSuccess(File savedPDFFile);

        void pdfGenerationFailure(Exception exception);
    }

    /** Writes the laid-out page views, each width x height pixels, to file as a PDF. */
    public static void writePages(List<View> pages, int width, int height, File file) throws IOException {
        byte[] pdf = new Writer(height).write(pages, width);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(pdf);
        }
    }

    private static class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        /** Byte offset of each object, by object number - 1. */
        private final List<Integer> offsets = new ArrayList<>();
        private final Map<Bitmap, Integer> images = new IdentityHashMap<>();
        private final int height;
        // the page being written: its operators, its images and its opacities (in thousandths)
        private StringBuilder content;
        private Set<Integer> pageImages;
        private Set<Integer> pageAlphas;

        Writer(int height) {
            this.height = height;
        }

        byte[] write(List<View> pages, int width) {
            text("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
            int catalog = reserve(), pageTree = reserve(), font = reserve(), boldFont = reserve();
            object(font, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
            object(boldFont, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
            StringBuilder kids = new StringBuilder();
            for (View page : pages) {
                content = new StringBuilder();
                pageImages = new LinkedHashSet<>();
                pageAlphas = new TreeSet<>();
                draw(page, 0, 0, 1f);
                int contents = reserve();
                stream(contents, "", content.toString().getBytes(StandardCharsets.ISO_8859_1));
                StringBuilder resources = new StringBuilder("/Font << /F1 " + font + " 0 R /F2 " + boldFont + " 0 R >>");
                resources.append(" /XObject <<");
                for (int image : pageImages) {
                    resources.append(" /Im").append(image).append(' ').append(image).append(" 0 R");
                }
                resources.append(" >> /ExtGState <<");
                for (int alpha : pageAlphas) {
                    String value = String.format(Locale.ROOT, "%.3f", alpha / 1000f);
                    resources.append(" /GS").append(alpha).append(" << /ca ").append(value).append(" /CA ").append(value).append(" >>");
                }
                resources.append(" >>");
                int pageObject = reserve();
                object(pageObject, "<< /Type /Page /Parent " + pageTree + " 0 R /MediaBox [0 0 " + width + " " + height
                        + "] /Resources << " + resources + " >> /Contents " + contents + " 0 R >>");
                kids.append(pageObject).append(" 0 R ");
            }
            object(pageTree, "<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>");
            object(catalog, "<< /Type /Catalog /Pages " + pageTree + " 0 R >>");
            int xref = out.size();
            text("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                text(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
            }
            text("trailer\n<< /Size " + (offsets.size() + 1) + " /Root " + catalog + " 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            return out.toByteArray();
        }

        /** Writes a view and its children, left and top being its place on the page. */
        private void draw(View view, float left, float top, float alpha) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            alpha *= view.getAlpha();
            if (view.getBackground() instanceof ColorDrawable) {
                int color = ((ColorDrawable) view.getBackground()).getColor();
                float fillAlpha = alpha * Color.alpha(color) / 255f;
                if (fillAlpha > 0 && view.getWidth() > 0 && view.getHeight() > 0) {
                    content.append("q ").append(alphaState(fillAlpha)).append(rgb(color)).append(" rg ")
                            .append(rect(left, top, view.getWidth(), view.getHeight())).append(" re f Q\n");
                }
            }
            if (view instanceof TextView) {
                drawText((TextView) view, left, top, alpha);
            } else if (view instanceof ImageView) {
                drawImage((ImageView) view, left, top, alpha);
            }
            // Children are written at their full size and are not clipped to the parent's bounds,
            // as they would be when the view is drawn onto a canvas.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    draw(child, left + child.getLeft() - group.getScrollX(), top + child.getTop() - group.getScrollY(), alpha);
                }
            }
        }

        private void drawText(TextView view, float left, float top, float alpha) {
            Layout layout = view.getLayout();
            if (layout == null) {
                return;
            }
            CharSequence text = layout.getText();
            if (!encodable(text)) {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    placeImage(picture(view), new RectF(left, top, left + view.getWidth(), top + view.getHeight()), null, alpha);
                }
                return;
            }
            // the text's place inside the view, as TextView puts it for its vertical gravity
            int box = view.getHeight() - view.getExtendedPaddingTop() - view.getExtendedPaddingBottom();
            int gravity = view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int offset = 0;
            if (gravity != Gravity.TOP && layout.getHeight() < box) {
                offset = gravity == Gravity.BOTTOM ? box - layout.getHeight() : (box - layout.getHeight()) / 2;
            }
            float x = left + view.getCompoundPaddingLeft();
            float y = top + view.getExtendedPaddingTop() + offset;
            int color = view.getCurrentTextColor();
            // Of the view's typeface only boldness is kept, and every line is set in Helvetica or
            // Helvetica-Bold, whereas drawing the view would keep its own typeface.
            boolean bold = view.getPaint().isFakeBoldText() || (view.getTypeface() != null && view.getTypeface().isBold());
            String state = alphaState(alpha * Color.alpha(color) / 255f);
            for (int line = 0; line < layout.getLineCount(); line++) {
                String part = text.subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString()
                        .replace('\t', ' ').replaceAll("\\s+$", "");
                if (part.isEmpty()) {
                    continue;
                }
                // Each line takes the view's single current text colour and text size, so spans
                // inside the text (colours, sizes, styles) are dropped, unlike when the view is
                // drawn.
                content.append("q ").append(state).append("BT /").append(bold ? "F2 " : "F1 ").append(num(view.getTextSize()))
                        .append(" Tf ").append(rgb(color)).append(" rg ").append(num(x + layout.getLineLeft(line))).append(' ')
                        .append(num(height - y - layout.getLineBaseline(line))).append(" Td (").append(escape(part)).append(") Tj ET Q\n");
            }
        }

        private void drawImage(ImageView view, float left, float top, float alpha) {
            Drawable drawable = view.getDrawable();
            if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
                return;
            }
            RectF place = new RectF(drawable.getBounds());
            view.getImageMatrix().mapRect(place);
            place.offset(left + view.getPaddingLeft(), top + view.getPaddingTop());
            RectF clip = new RectF(left + view.getPaddingLeft(), top + view.getPaddingTop(),
                    left + view.getWidth() - view.getPaddingRight(), top + view.getHeight() - view.getPaddingBottom());
            placeImage(((BitmapDrawable) drawable).getBitmap(), place, clip, alpha);
        }

        private void placeImage(Bitmap bitmap, RectF place, RectF clip, float alpha) {
            if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return;
            }
            int image = imageObject(bitmap);
            pageImages.add(image);
            content.append("q ").append(alphaState(alpha));
            if (clip != null) {
                content.append(rect(clip.left, clip.top, clip.width(), clip.height())).append(" re W n ");
            }
            content.append(num(place.width())).append(" 0 0 ").append(num(place.height())).append(' ')
                    .append(num(place.left)).append(' ').append(num(height - place.bottom)).append(" cm /Im").append(image).append(" Do Q\n");
        }

        /** The view drawn into a bitmap at three pixels a point. */
        private static Bitmap picture(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth() * 3, view.getHeight() * 3, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(3, 3);
            view.draw(canvas);
            return bitmap;
        }

        /** The bitmap as an image object (its transparency as a soft mask), written once. */
        private int imageObject(Bitmap bitmap) {
            Integer known = images.get(bitmap);
            if (known != null) {
                return known;
            }
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] rgb = new byte[w * h * 3];
            byte[] alpha = new byte[w * h];
            boolean translucent = false;
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                rgb[i * 3] = (byte) (pixel >> 16);
                rgb[i * 3 + 1] = (byte) (pixel >> 8);
                rgb[i * 3 + 2] = (byte) pixel;
                alpha[i] = (byte) (pixel >>> 24);
                translucent |= (pixel >>> 24) != 255;
            }
            String entries = "/Type /XObject /Subtype /Image /Width " + w + " /Height " + h + " /BitsPerComponent 8 /Filter /FlateDecode";
            String mask = "";
            if (translucent) {
                int softMask = reserve();
                stream(softMask, entries + " /ColorSpace /DeviceGray", deflate(alpha));
                mask = " /SMask " + softMask + " 0 R";
            }
            int image = reserve();
            stream(image, entries + " /ColorSpace /DeviceRGB" + mask, deflate(rgb));
            images.put(bitmap, image);
            return image;
        }

        private String alphaState(float alpha) {
            int thousandths = Math.round(alpha * 1000);
            if (thousandths >= 1000) {
                return "";
            }
            pageAlphas.add(thousandths);
            return "/GS" + thousandths + " gs ";
        }

        /** A rectangle given from its top left in view pixels, as PDF's x y width height. */
        private String rect(float left, float top, float width, float height) {
            return num(left) + " " + num(this.height - top - height) + " " + num(width) + " " + num(height);
        }

        private static String rgb(int color) {
            return String.format(Locale.ROOT, "%.3f %.3f %.3f", Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
        }

        private static String num(float value) {
            return String.format(Locale.ROOT, "%.2f", value);
        }

        /** Whether WinAnsiEncoding holds every character (ASCII and Latin-1 here). */
        private static boolean encodable(CharSequence text) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!((c >= 32 && c <= 126) || (c >= 160 && c <= 255) || c == '\n' || c == '\t')) {
                    return false;
                }
            }
            return true;
        }

        private static String escape(String text) {
            StringBuilder escaped = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') {
                    escaped.append('\\');
                }
                escaped.append(c);
            }
            return escaped.toString();
        }

        private int reserve() {
            offsets.add(-1);
            return offsets.size();
        }

        private void object(int number, String body) {
            offsets.set(number - 1, out.size());
            text(number + " 0 obj\n" + body + "\nendobj\n");
        }

        private void stream(int number, String dictionary, byte[] data) {
            offsets.set(number - 1, out.size());
            text(number + " 0 obj\n<< " + dictionary + " /Length " + data.length + " >>\nstream\n");
            out.write(data, 0, data.length);
            text("\nendstream\nendobj\n");
        }

        private void text(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }

        private static byte[] deflate(byte[] data) {
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream stream = new DeflaterOutputStream(deflated)) {
                stream.write(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return deflated.toByteArray();
        }
    }
}
