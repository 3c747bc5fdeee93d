package com.dantsu.escposprinter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * single ESC/POS commands sent to a connection, and pictures turned into raster bit images.
 */
public class EscPosPrinterCommands {

    static final byte ESC = 0x1B, GS = 0x1D;
    static final byte[] RESET = {ESC, '@'};
    static final byte[] CUT_PARTIAL = {GS, 'V', 1};
    /** The most dot rows one raster command carries; taller pictures are sent in bands. */
    static final int BAND_ROWS = 256;

    private final DeviceConnection connection;

    public EscPosPrinterCommands(DeviceConnection connection) {
        this.connection = connection;
    }

    public EscPosPrinterCommands connect() throws EscPosConnectionException {
        connection.connect();
        return this;
    }

    /** ESC @: clears the printer's settings and buffer. */
    public EscPosPrinterCommands reset() throws EscPosConnectionException {
        connection.write(RESET);
        return this;
    }

    /** Sends raster commands as made by bitmapToBytes. */
    public EscPosPrinterCommands printImage(byte[] image) throws EscPosConnectionException {
        connection.write(image);
        return this;
    }

    /** ESC J: feeds the paper by the given number of dots. */
    public EscPosPrinterCommands feedPaper(int dots) throws EscPosConnectionException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (dots > 0) {
            int step = Math.min(dots, 255);
            out.write(ESC);
            out.write('J');
            out.write(step);
            dots -= step;
        }
        connection.write(out.toByteArray());
        return this;
    }

    /** GS V 1: a partial cut. */
    public EscPosPrinterCommands cutPaper() throws EscPosConnectionException {
        connection.write(CUT_PARTIAL);
        return this;
    }

    /**
     * The picture as GS v 0 raster commands, one dot per pixel: pixels darker than mid grey
     * print, transparent ones do not.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        return raster(width, bitmap.getHeight(), (x, y) -> {
            int color = pixels[y * width + x];
            int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
            return Color.alpha(color) >= 128 && luminance < 128;
        });
    }

    interface Dots {
        boolean isBlack(int x, int y);
    }

    /** GS v 0 m xL xH yL yH, then the rows, eight dots a byte with the leftmost in the high bit. */
    static byte[] raster(int width, int height, Dots dots) {
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int top = 0; top < height; top += BAND_ROWS) {
            int rows = Math.min(BAND_ROWS, height - top);
            out.write(GS);
            out.write('v');
            out.write('0');
            out.write(0);
            out.write(bytesPerRow & 0xFF);
            out.write(bytesPerRow >> 8);
            out.write(rows & 0xFF);
            out.write(rows >> 8);
            for (int y = top; y < top + rows; y++) {
                for (int column = 0; column < bytesPerRow; column++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = column * 8 + bit;
                        if (x < width && dots.isBlack(x, y)) {
                            b |= 0x80 >> bit;
                        }
                    }
                    out.write(b);
                }
            }
        }
        return out.toByteArray();
    }
}
