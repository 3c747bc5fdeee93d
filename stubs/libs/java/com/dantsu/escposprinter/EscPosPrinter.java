package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dantsu.escposprinter.EscPosPrinterCommands.ESC;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * prints formatted text on a receipt printer of the given resolution, paper width and characters
 * per line.
 *
 * <p>The text is read a line at a time. [L], [C] and [R] start the parts of a line; a line of n
 * parts is cut into n equal columns and each part is set left, centred or right in its own
 * column (text before the first tag is left-aligned). &lt;b&gt;…&lt;/b&gt; prints bold.
 * &lt;img&gt;…&lt;/img&gt; holds a picture made by PrinterTextParserImg and
 * &lt;qrcode size='mm'&gt;…&lt;/qrcode&gt; the data of a QR code that many millimetres wide; both
 * print as raster bit images, aligned by their part's tag.
 */
public class EscPosPrinter {

    private static final byte LF = 0x0A;
    /** ESC t 16: the printer's Windows-1252 code page, the one the text is encoded in. */
    private static final byte[] CODE_PAGE = {ESC, 't', 16};
    private static final Charset CHARSET = Charset.forName("windows-1252");
    private static final int QR_DEFAULT_MM = 20;

    private static final Pattern ALIGN = Pattern.compile("\\[([LCR])\\]");
    private static final Pattern BOLD = Pattern.compile("</?b>");
    private static final Pattern PICTURE =
            Pattern.compile("<img>([0-9A-Fa-f]*)</img>|<qrcode(?:\\s+size\\s*=\\s*'(\\d+)')?>(.*?)</qrcode>");

    private final DeviceConnection connection;
    private final int printerDpi;
    private final int printerWidthPx;
    private final int charactersPerLine;

    public EscPosPrinter(DeviceConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.connection = connection;
        this.printerDpi = printerDpi;
        this.printerWidthPx = mmToPx(printerWidthMM);
        this.charactersPerLine = printerNbrCharactersPerLine;
    }

    /** The paper's width in dots. */
    public int getPrinterWidthPx() {
        return printerWidthPx;
    }

    private int mmToPx(float mm) {
        return Math.round(mm * printerDpi / 25.4f);
    }

    /** Connects, sends the whole receipt and closes the link again. */
    public EscPosPrinter printFormattedText(String text) throws EscPosConnectionException {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        put(job, EscPosPrinterCommands.RESET);
        put(job, CODE_PAGE);
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            // the part after the last line break is a line only when it holds something
            if (i < lines.length - 1 || !lines[i].isEmpty()) {
                printLine(job, lines[i]);
            }
        }
        connection.connect();
        try {
            connection.write(job.toByteArray());
        } finally {
            connection.disconnect();
        }
        return this;
    }

    private void printLine(ByteArrayOutputStream job, String line) {
        List<String[]> parts = parts(line);
        boolean pictures = false;
        for (String[] part : parts) {
            Matcher picture = PICTURE.matcher(part[1]);
            while (picture.find()) {
                pictures = true;
                job.write(ESC);
                job.write('a');
                job.write("LCR".indexOf(part[0]));
                put(job, picture.group(1) != null ? hexToBytes(picture.group(1))
                        : qrCode(picture.group(3), picture.group(2) == null ? QR_DEFAULT_MM : Integer.parseInt(picture.group(2))));
                job.write(ESC);
                job.write('a');
                job.write(0);
            }
            part[1] = picture.reset().replaceAll("");
        }
        // what a picture line holds besides its pictures prints as a line of its own
        if (pictures) {
            boolean blank = true;
            for (String[] part : parts) {
                blank &= part[1].trim().isEmpty();
            }
            if (blank) {
                return;
            }
        }
        printText(job, parts);
    }

    /** The parts of a line, each as {alignment, text}. */
    private static List<String[]> parts(String line) {
        List<String[]> parts = new ArrayList<>();
        Matcher tag = ALIGN.matcher(line);
        String align = "L";
        int start = 0;
        boolean tagged = false;
        while (tag.find()) {
            if (tagged || tag.start() > start) {
                parts.add(new String[]{align, line.substring(start, tag.start())});
            }
            align = tag.group(1);
            start = tag.end();
            tagged = true;
        }
        if (tagged || start < line.length()) {
            parts.add(new String[]{align, line.substring(start)});
        }
        return parts;
    }

    private void printText(ByteArrayOutputStream job, List<String[]> parts) {
        int columns = parts.size();
        int columnWidth = columns == 0 ? charactersPerLine : charactersPerLine / columns;
        int cursor = 0;
        boolean bold = false;
        for (int i = 0; i < columns; i++) {
            String text = parts.get(i)[1];
            int length = BOLD.matcher(text).replaceAll("").length();
            int from = i * columnWidth;
            int to = i == columns - 1 ? charactersPerLine : from + columnWidth;
            int start;
            switch (parts.get(i)[0]) {
                case "C":
                    start = from + (to - from - length) / 2;
                    break;
                case "R":
                    start = to - length;
                    break;
                default:
                    start = from;
            }
            start = Math.max(start, cursor);
            for (int space = cursor; space < start; space++) {
                job.write(' ');
            }
            Matcher tag = BOLD.matcher(text);
            int last = 0;
            while (tag.find()) {
                put(job, text.substring(last, tag.start()).getBytes(CHARSET));
                bold = tag.group().equals("<b>");
                put(job, new byte[]{ESC, 'E', (byte) (bold ? 1 : 0)});
                last = tag.end();
            }
            put(job, text.substring(last).getBytes(CHARSET));
            cursor = start + length;
        }
        if (bold) {
            put(job, new byte[]{ESC, 'E', 0});
        }
        job.write(LF);
    }

    private static void put(ByteArrayOutputStream job, byte[] bytes) {
        job.write(bytes, 0, bytes.length);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private byte[] qrCode(String data, int sizeMm) {
        int size = Math.min(mmToPx(sizeMm), printerWidthPx);
        try {
            final BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            return EscPosPrinterCommands.raster(matrix.getWidth(), matrix.getHeight(), matrix::get);
        } catch (WriterException e) {
            throw new IllegalArgumentException("Cannot make a QR code of " + data, e);
        }
    }
}
