package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * a link to a printer that bytes are written to once it is connected.
 */
public abstract class DeviceConnection {

    protected OutputStream outputStream;

    public abstract DeviceConnection connect() throws EscPosConnectionException;

    public abstract void disconnect();

    /** Closes the link's socket, if there is one, and drops its stream. */
    protected void close(Closeable socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // the link is gone either way
            }
        }
        outputStream = null;
    }

    public boolean isConnected() {
        return outputStream != null;
    }

    /** Sends the bytes to the printer at once; a failed write closes the link. */
    public void write(byte[] bytes) throws EscPosConnectionException {
        if (!isConnected()) {
            throw new EscPosConnectionException("The printer is not connected");
        }
        try {
            outputStream.write(bytes);
            outputStream.flush();
        } catch (IOException e) {
            disconnect();
            throw new EscPosConnectionException("Unable to send data to the printer", e);
        }
    }
}
