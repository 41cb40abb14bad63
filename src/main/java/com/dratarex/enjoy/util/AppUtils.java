/*
 * Static Android helpers used across the app. They launch activities with optional extras and
 * launch flags, and build the device id, request headers and user agent sent with network calls.
 * They also read app and device version data, show a permission dialog that leads to the app's
 * system settings page, and hook focus handling on API 15 to 23 through reflected
 * InputMethodManager internals. The class keeps no state of its own: the device id is cached
 * through AppPrefs and the channel id through ChannelUtils.
 */
package com.dratarex.enjoy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.ImmLeakListener;
import com.dratarex.enjoy.entity.UserModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

public class AppUtils {

    /**
     * intentFlag picks the launch flags: 1 clears the activities above an existing instance, 2
     * starts a new task after clearing the old one, and 3 only starts a new task. Any other value,
     * including the 0 passed by the wrappers below, sets no flags. A null bundle becomes an empty
     * one. Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, so such
     * callers need 2 or 3. Any exception while launching is logged and reported through
     * LogUtils.logError, and the caller gets no error back.
     */
    public static void startActivity(Context context, Class<? extends Activity> clz,
                                     Bundle bundle, int intentFlag) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, clz);
            if (bundle == null) {
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            switch (intentFlag) {
                case 1:
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 2:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
                case 3:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("来了====" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The requestCode comes back to the calling activity's onActivityResult. As above, a null
     * bundle becomes empty. A failure is only printed, not reported to Bugly.
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> tClass, Bundle bundle, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, tClass);
            if (bundle == null) {
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the target by class name inside this app's package. Flags 1 and 2 behave as in
     * startActivity, but 3 is not handled here, so it sets no flags.
     */
    public static void startActivityByNameWithExtras(Context context, String className, Bundle bundle, int intentFlag) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, className);
            if (bundle == null) {
                bundle = new Bundle();
            }

            intent.putExtras(bundle);
            switch (intentFlag) {
                case 1:
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 2:
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These wrappers fill the missing arguments with a null bundle, which becomes empty, or with
     * flag 0, which means no launch flags.
     */
    public static void startActivityByName(Context context, String className, int intentFlag) {
        startActivityByNameWithExtras(context, className, null, intentFlag);
    }

    public static void startActivityWithFlags(Context context, Class<? extends Activity> clz,
                                              int intentFlag) {
        startActivity(context, clz, null, intentFlag);
    }

    public static void startActivityWithExtras(Context context, Class<? extends Activity> clz,
                                               Bundle extras) {
        startActivity(context, clz, extras, 0);
    }

    public static void startActivitySimple(Context context, Class<? extends Activity> clz) {
        startActivity(context, clz, null, 0);
    }

    /**
     * Generates the id once and caches the plain UUID text under clientID, so later calls read it
     * from preferences. The UUID's high 64 bits are the ANDROID_ID text's hashCode. The low 64
     * bits put the device-id hash in the top 32 and the SIM serial hash in the bottom. The value
     * is stored unencoded, and StringEncoder.encode is applied on every return. The
     * TelephonyManager reads need the phone-state permission and throw SecurityException without
     * it; nothing here catches that.
     */
    public static String getDeviceId(Context context) {
        String uniqueID = AppPrefs.getClientId();
        if (TextUtils.isEmpty(uniqueID)) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;
            // Concatenating with "" turns a null result into the text "null", so the hashCode
            // calls below never receive null.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            uniqueID = deviceUuid.toString();
            AppPrefs.setClientId(uniqueID);
        }
        uniqueID = StringEncoder.encode(uniqueID);
        return uniqueID;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns "0.0.0" when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String version = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup with a "v" prefix, so a failed lookup gives "v0.0.0". buildHeaders uses this
     * form for X-APP-ID.
     */
    public static String getAppVersionWithPrefix(Context context) {
        String version = "0.0.0";
        PackageManager pm = context.getPackageManager();
        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "v" + version;
    }

    /**
     * The title, message and button texts are fixed, with the app name taken from
     * R.string.app_dratarex_name. The positive button opens this package's system app-details
     * screen, where the user can grant the permissions. The negative button dismisses the dialog
     * and finishes the activity that was passed in.
     */
    public static void showManualPermissionDialog(final Activity context) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle("手动授权")
                .setInverseBackgroundForced(true).setMessage(context.getString(R.string.app_dratarex_name) + "缺少必要权限\n请手动授予" + context.getString(R.string.app_dratarex_name) + "访问您的权限")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI tells the settings screen which app's details to
                        // show.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                context.finish();
            }
        }).show();
    }

    /**
     * 获取操作系统  version 版本号
     */
    public static String getPhoneVersion() {

        // Returns the same value as getOsVersion; buildUserAgent uses this one and buildHeaders
        // uses the other.
        return Build.VERSION.RELEASE;
    }

    /**
     * 修复InputMethodManager引起的Activity泄漏
     */
    public static void fixInputMethodLeak(Application context) {
        // Only API levels 15 through 23 are hooked; on any other level nothing is registered.
        if (Build.VERSION.SDK_INT >= 15 && Build.VERSION.SDK_INT <= 23) {
            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Field servedViewField;
            Field currRootViewField;
            Method finishInputLockedMethod;
            Method focusInMethod;
            try {
                // The private members are looked up once, and the same handles are shared by every
                // activity. If any of them is absent, the error is reported and no callback is
                // installed.
                servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                servedViewField.setAccessible(true);
                currRootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
                currRootViewField.setAccessible(true);
                finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
                finishInputLockedMethod.setAccessible(true);
                focusInMethod = InputMethodManager.class.getDeclaredMethod("focusIn", View.class);
                focusInMethod.setAccessible(true);
            } catch (NoSuchMethodException | NoSuchFieldException e) {
                LogUtils.reportError("IMMLeaks Unexpected reflection exception", e);
                return;
            }
            // For each created activity, an ImmLeakListener receives the manager and the reflected
            // handles and listens for global focus changes on the decor view's tree. The other
            // lifecycle callbacks are empty.
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ImmLeakListener listener = new ImmLeakListener(inputMethodManager, currRootViewField, servedViewField, finishInputLockedMethod);
                    activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(listener);
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }


    /**
     * Builds the header map sent with server requests. X-USER-TOKEN is added only when UserModel
     * reports a logged-in user. X-BAND and X-BAND-VERSION carry the brand and the model.
     */
    public static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        UserModel user = UserModel.getUser();
        if (user.isUserLogin()) {
            headers.put("X-USER-TOKEN", user.token);
        }
        headers.put("X-OS", "android");
        headers.put("X-CHANNEL-ID", ChannelUtils.getChannelId(context));
        // X-DEVICE-ID and X-IMEI carry the same encoded id. The first getDeviceId call caches it,
        // so the second call reads it from preferences.
        headers.put("X-DEVICE-ID", getDeviceId(context));
        headers.put("X-IMEI", getDeviceId(context));

        headers.put("X-BAND", getBrand());
        headers.put("X-BAND-VERSION", getModel());
        headers.put("X-OS-VERSION", getOsVersion());
        // If the version lookup fails this becomes "snail-android-v0.0.0".
        headers.put("X-APP-ID", "snail-android-" + getAppVersionWithPrefix(context));
        return headers;
    }

    /**
     * Input "UA" gives "UA;Android <release>;<brand>;Build/<model>;dratarex/1.0.1". A null input
     * becomes the text "null" through String.valueOf.
     */
    public static String buildUserAgent(String userAgent) {
        StringBuilder sb = new StringBuilder(String.valueOf(userAgent));
        sb.append(";Android ").append(getPhoneVersion());
        sb.append(";").append(getBrand());
        sb.append(";Build/").append(getModel());
        sb.append(";").append("dratarex/1.0.1");
        // Printed only when LogUtils.debugEnabled is on.
        LogUtils.logDebug(sb.toString());
        return sb.toString();
    }

    /**
     * 获取顶级Activity
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for one running task and takes its top activity, so an empty list throws
        // IndexOutOfBoundsException. Since API 21, getRunningTasks returns only the caller's own
        // tasks.
        ComponentName topActivity = activityManager.getRunningTasks(1).get(0).topActivity;
        topActivityClassName = topActivity.getClassName();
        return topActivityClassName;
    }

    /**
     * 复制
     */
    public static void copyToClipboard(Context context, String content) {

        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds the content as plain text.
        ClipData cd = ClipData.newPlainText(null, content);
        // set
        cmb.setPrimaryClip(cd);

        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
        }
    }


}
