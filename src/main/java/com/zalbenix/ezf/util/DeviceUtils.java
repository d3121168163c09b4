package com.zalbenix.ezf.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about the device and the app. The device is named by an id made once for this
 * installation and kept in the preferences; the page titles sent to the chat are the title of
 * the screen asking.
 */
public class DeviceUtils {

    public static String getUuid(Context context) {
        String uuid = PrefsUtils.getString2(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.putString2(context, "uuid", uuid);
        }
        return uuid;
    }

    public static String getDeviceId(Context context) {
        return getUuid(context);
    }

    public static String getDeviceNumber(Context context) {
        return getUuid(context);
    }

    public static String getSource(Context context) {
        return getUuid(context);
    }

    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    public static String getPlatform(Context context) {
        return "android";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * "WIFI", "MOBILE", ... for the active network; "" without one.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    /**
     * The title of the screen, or the app's name for a context that is no screen.
     */
    public static String getPageTitle(Context context) {
        if (context instanceof Activity) {
            return String.valueOf(((Activity) context).getTitle());
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getChatTitle(Context context) {
        return getPageTitle(context);
    }

    public static String getStartPageTitle(Context context) {
        return getPageTitle(context);
    }

    public static String getServiceUrl(Context context) {
        return getPageTitle(context);
    }
}
