package com.dratarex.enjoy.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One Toast is shared by both methods, so a new message replaces the text on screen instead of
 * queueing. Null or empty messages show nothing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String message)
    {
        showToastAppContext(context, message);
    }

    public static void showToastAppContext(Context context, String message)
    {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                // The first call makes the toast on the application context. Later calls, from
                // either method, just set new text.
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }
}
