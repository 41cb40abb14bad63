/*
 * Appends an x-oss-process resize query to the url, with height and width converted from dp to
 * pixels; at density 2, h 50 becomes h_100. An empty or null url gives "".
 */
package com.dratarex.enjoy.util;

import android.content.Context;
import android.text.TextUtils;

public class ImageUrlUtils {

    public static String buildResizedUrl(Context mContext, String url, int h, int w) {
        if (TextUtils.isEmpty(url))
            return "";
        String imageUrl = url +
                "?x-oss-process=image/resize,m_mfit,h_" + DisplayUtils.dpToPx(mContext, h) + ",w_" + DisplayUtils.dpToPx(mContext
                , w);
        return imageUrl;
    }
}
