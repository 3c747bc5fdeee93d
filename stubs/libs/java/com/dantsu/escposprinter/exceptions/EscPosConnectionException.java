package com.dantsu.escposprinter.exceptions;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * a printer connection could not be opened or written.
 */
public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public EscPosConnectionException(String message) {
        super(message);
    }
}
