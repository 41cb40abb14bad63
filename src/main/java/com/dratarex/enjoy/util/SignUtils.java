/*
 * Signs a request by taking the MD5 hex digest of its parameter string.
 */
package com.dratarex.enjoy.util;

public class SignUtils {

    /**
     * The sign sent with a request: the digest of its parameters and the sign key.
     */
    public static String sign(String params) {
        return StringEncoder.encode(params);
    }
}
