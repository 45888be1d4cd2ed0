/*
 * Builds labeled one-line strings that describe the installed app version, the device, the
 * platform release and level, and the default locale.
 */
package com.branetro.thaisentences.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class DeviceInfo {
    public static String getAppVersion(Context ctx) {
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            int verCode = pInfo.versionCode;
            String verName = pInfo.versionName;
            // Gives, for example, "App Version: 12 (1.4)" from the package's version code and
            // version name.
            return "App Version: " + Integer.toString(verCode) + " (" + verName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "Not found";
        }
    }

    public static String getApiLevel() {
        return "API Level: " + Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getLanguage() {
        return "Language: " + Locale.getDefault().toString();
    }

    public static String getDeviceInfo() {
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")";
    }

    public static String getAndroidVersion() {
        return "Android Version: " + Build.VERSION.RELEASE;
    }
}
