/*
 * Reads and writes strings and booleans in the private SharedPreferences file
 * SharedPre_Config_dratarex through one shared instance. init must run once with the Application
 * before any read or write. A second init throws, and a read or write before init throws
 * NullPointerException on the null context. Writes use commit, which returns only after the data
 * is written to disk.
 */
package com.dratarex.enjoy.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    private Context context;

    public static PrefsManager getInstance() {
        return PrefsHolder.instance;
    }

    public void init(Application application) {
        // A non-null context means init already ran, so a repeat call throws.
        if (this.context != null) {
            throw new RuntimeException();
        }

        this.context = application;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.
                context.getSharedPreferences("SharedPre_Config_dratarex", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.
                context.getSharedPreferences("SharedPre_Config_dratarex", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Writes exactly as putString does.
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = this.
                context.getSharedPreferences("SharedPre_Config_dratarex", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        SharedPreferences share = this.context.getSharedPreferences("SharedPre_Config_dratarex", Context.MODE_PRIVATE);
        // Returns defValue when the key has never been written.
        String value = share.getString(key, defValue);
        return value;
    }

    private static class PrefsHolder {
        /**
         * The JVM initialises this holder class on the first getInstance call, which creates the
         * single instance once.
         */
        static PrefsManager instance = new PrefsManager();
    }
}
