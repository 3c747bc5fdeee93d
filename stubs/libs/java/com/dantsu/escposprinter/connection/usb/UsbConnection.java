package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * a USB printer written to through the bulk OUT endpoint of its printer interface. The app asks
 * UsbManager for permission before it connects.
 */
public class UsbConnection extends DeviceConnection {

    private static final int TIMEOUT_MS = 5000;
    private static final int CHUNK = 16384;

    private final UsbManager usbManager;
    private final UsbDevice device;
    private UsbDeviceConnection usbConnection;
    private UsbInterface usbInterface;

    public UsbConnection(UsbManager usbManager, UsbDevice device) {
        this.usbManager = usbManager;
        this.device = device;
    }

    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public UsbConnection connect() throws EscPosConnectionException {
        if (isConnected()) {
            return this;
        }
        usbInterface = UsbPrintersConnections.printerInterface(device);
        UsbEndpoint endpoint = null;
        for (int i = 0; usbInterface != null && i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint candidate = usbInterface.getEndpoint(i);
            if (candidate.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && candidate.getDirection() == UsbConstants.USB_DIR_OUT) {
                endpoint = candidate;
                break;
            }
        }
        if (endpoint == null) {
            throw new EscPosConnectionException("The USB device has no printer output");
        }
        usbConnection = usbManager.openDevice(device);
        if (usbConnection == null || !usbConnection.claimInterface(usbInterface, true)) {
            disconnect();
            throw new EscPosConnectionException("Unable to open the USB printer");
        }
        final UsbDeviceConnection link = usbConnection;
        final UsbEndpoint out = endpoint;
        outputStream = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                while (length > 0) {
                    int sent = link.bulkTransfer(out, bytes, offset, Math.min(length, CHUNK), TIMEOUT_MS);
                    if (sent <= 0) {
                        throw new IOException("USB transfer failed");
                    }
                    offset += sent;
                    length -= sent;
                }
            }
        };
        return this;
    }

    @Override
    public void disconnect() {
        if (usbConnection != null) {
            if (usbInterface != null) {
                usbConnection.releaseInterface(usbInterface);
            }
            usbConnection.close();
            usbConnection = null;
        }
        outputStream = null;
    }
}
