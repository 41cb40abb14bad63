/*
 * Resolves the distribution channel id sent in the X-CHANNEL-ID header and caches it in a static
 * field for the rest of the process. The lookups run only while the cached value is empty, and the
 * fixed fallback ensures that every call leaves it non-empty.
 */
package com.dratarex.enjoy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {

    /**
     * An empty value means the channel has not been resolved yet.
     */
    private static String channelId = "";

    /**
     * 获取渠道号
     */
    public static String getChannelId(Context context) {
        // Order: SDK value, then manifest meta-data DRATAREX_CHANNEL, then "Test_Channel". The
        // first non-empty one wins.
        if (TextUtils.isEmpty(channelId)) {
            channelId = getChannelFromSdk(context);
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = getChannelFromManifest(context);
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = "Test_Channel";
        }
        return channelId;
    }

    private static String getChannelFromSdk(Context context) {
        // Walle reads the channel written into the APK. It gives null when none is present, and
        // getChannelId's isEmpty check treats null as empty.
        String channel = WalleChannelReader.getChannel(context);
        return channel;
    }

    private static String getChannelFromManifest(Context context) {
        String channel = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. A missing key yields null,
            // which the caller's isEmpty check also handles.
            if (info.metaData != null) {
                channel = info.metaData.getString("DRATAREX_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the error is reported and the empty default is returned.
            LogUtils.reportError("meta渠道号读取失败", e);
        }

        return channel;
    }

}
