/*
 * Formats prices to two decimals with half-up rounding, so "12.345" gives "12.35"; blank,
 * whitespace-only or non-numeric text falls back to "0.00".
 */
package com.dratarex.enjoy.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /**
     * A price as the screens show it: two decimals, "12" gives "12.00". Empty or unreadable
     * text gives "0.00".
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            // toPlainString never uses exponent notation.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
