/*
 * Generic server envelope whose code, message and typed data are public fields; only message also
 * has accessors.
 */
package com.dratarex.enjoy.entity;

/**
 * The server's envelope: code "0" on success, message, and the data of the call.
 */
public class CommonResponse<T> {
    public String code;
    public String message;
    public T data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
