package com.zalbenix.ezf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Both method families (getString and the *2 forms) read and write the
 * same store. The login time is kept under "loginTime".
 */
public class PrefsUtils {

    private static final String FILE_NAME = "ezf_prefs";
    private static final String LOGIN_TIME = "loginTime";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString2(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove2(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Stores the current time as the login time.
     */
    public static void saveMemberKey(Context context) {
        prefs(context).edit().putLong(LOGIN_TIME, DateUtil.getCurrentTime()).apply();
    }

    /**
     * The login time stored by saveMemberKey, in milliseconds; 0 if none.
     */
    public static long getMemberKey(Context context) {
        return prefs(context).getLong(LOGIN_TIME, 0);
    }
}
