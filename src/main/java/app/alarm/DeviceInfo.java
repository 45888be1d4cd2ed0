/*
 * Builds labelled one-line strings for the app version, Android release, API level, locale, device
 * model and time zone, and reads available and total memory in whole mebibytes from
 * ActivityManager. Each method is static and keeps no state.
 */
package app.alarm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Example: versionCode 12 and versionName "1.2" give "App Version: 12 (1.2)".
            return "App Version: " + Integer.toString(info.versionCode) + " (" + info.versionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package cannot be found, the text "Not found" is returned instead
            // of a version line.
            return "Not found";
        }
    }

    public static Long getAvailMemoryMb(Context context) {

        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            // Dividing by 1048576 (1024 × 1024) turns bytes into mebibytes, rounding down:
            // 3,221,225,472 bytes gives 3072.
            return memoryInfo.availMem / 1048576L;
        } catch (Exception e) {
            // Any failure, including a null ActivityManager, is printed and the method falls
            // through to return 0.
            e.printStackTrace();
        }
        return 0L;

    }

    public static Long getTotalMemoryMb(Context context) {

        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem / 1048576L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;

    }

    public static String getAndroidVersion() {
        return "Android Version: " + Build.VERSION.RELEASE;
    }

    public static String getApiLevel() {
        return "API Level: " + Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    public static String getLanguage() {
        // Locale.toString joins language and country with an underscore, as in en_US.
        return "Language: " + Locale.getDefault().toString();
    }

    public static String getDeviceModel() {
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ")";
    }

    public static String getTimeZone() {
        return  "TimeZome: " + TimeZone.getDefault().getID();
    }

}
