/*
 * Checked exception carrying a server message, which handleError in ErrorHanding returns as the
 * text to show.
 */
package com.dratarex.enjoy.entity;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
