package com.braratia.fieldone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The printer's end in the tests: paired Bluetooth printers whose socket keeps what the app
 * sends, and a reading of ESC/POS bytes as a printer would print them.
 */
final class PrinterEnd {

    /** What a printer prints: the text lines, and each raster picture as rows of dots. */
    final List<String> lines = new ArrayList<>();
    final List<boolean[][]> pictures = new ArrayList<>();

    /**
     * Pairs printers (name, address, name, address...) with a switched-on adapter and returns
     * where the bytes written to them land (Robolectric gives every device the same socket).
     */
    static ByteArrayOutputStream pairBluetooth(String... namesAndAddresses) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> devices = new LinkedHashSet<>();
        for (int i = 0; i < namesAndAddresses.length; i += 2) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(namesAndAddresses[i + 1]);
            shadowOf(device).setName(namesAndAddresses[i]);
            devices.add(device);
        }
        shadowOf(adapter).setBondedDevices(devices);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        shadowOf(devices.iterator().next().createRfcommSocketToServiceRecord(UUID.randomUUID()))
                .setOutputStream(new PipedOutputStream() {
                    @Override
                    public void write(int b) {
                        received.write(b);
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                        received.write(b, off, len);
                    }
                });
        return received;
    }

    /** Reads the commands the app uses: ESC @ t E a J, GS V, GS v 0 rasters and line feeds. */
    static PrinterEnd read(byte[] bytes) {
        PrinterEnd printout = new PrinterEnd();
        StringBuilder line = new StringBuilder();
        List<boolean[]> picture = null;
        int i = 0;
        while (i < bytes.length) {
            int b = bytes[i] & 0xFF;
            if (b == 0x1D && bytes[i + 1] == 'v') {
                int width = 8 * ((bytes[i + 4] & 0xFF) | (bytes[i + 5] & 0xFF) << 8);
                int rows = (bytes[i + 6] & 0xFF) | (bytes[i + 7] & 0xFF) << 8;
                i += 8;
                if (picture == null) {
                    picture = new ArrayList<>();
                }
                for (int y = 0; y < rows; y++) {
                    boolean[] row = new boolean[width];
                    for (int x = 0; x < width; x++) {
                        row[x] = (bytes[i + x / 8] & (0x80 >> (x % 8))) != 0;
                    }
                    picture.add(row);
                    i += width / 8;
                }
                continue;
            }
            if (picture != null) {
                printout.pictures.add(picture.toArray(new boolean[0][]));
                picture = null;
            }
            if (b == 0x1B) {
                i += bytes[i + 1] == '@' ? 2 : 3;
            } else if (b == 0x1D) {
                i += 3;
            } else if (b == '\n') {
                printout.lines.add(line.toString());
                line.setLength(0);
                i++;
            } else {
                line.append((char) b);
                i++;
            }
        }
        if (picture != null) {
            printout.pictures.add(picture.toArray(new boolean[0][]));
        }
        return printout;
    }

    /** The text of the QR code found in a picture. */
    static String qrText(boolean[][] picture) throws Exception {
        int width = picture[0].length;
        int[] pixels = new int[width * picture.length];
        for (int y = 0; y < picture.length; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = picture[y][x] ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, picture.length, pixels)))).getText();
    }
}
