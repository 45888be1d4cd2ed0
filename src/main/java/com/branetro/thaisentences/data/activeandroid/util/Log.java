/*
 * Forwards an error and its throwable to android.util.Log and returns its result.
 */
package com.branetro.thaisentences.data.activeandroid.util;

public final class Log {

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, msg, tr);
    }
}
