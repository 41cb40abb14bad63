/*
 * Converts pixels to dp by dividing by the screen density and rounding; with density 3, 100 px
 * gives 33.83, truncated to 33.
 */
package com.dratarex.enjoy.util;

import android.content.Context;

public class DimenUtils {

    /**
     * The reverse of DisplayUtils.dpToPx, rounded to the nearest dp.
     */
    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5F);
    }
}
