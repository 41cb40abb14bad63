/*
 * Checked Throwable that carries only a message; LogUtils wraps error reports in it before posting
 * them to Bugly.
 */
package com.dratarex.enjoy.exception;

public class EnjoyException extends Throwable {
    public EnjoyException(String error) {
        super(error);
    }
}
