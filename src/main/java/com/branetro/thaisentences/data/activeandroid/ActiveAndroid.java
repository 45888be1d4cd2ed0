/*
 * Static entry points to the database that Cache holds. initialize must come first, since before
 * it Cache has no database and the transaction calls throw NullPointerException. Calls to begin,
 * mark successful and end must come in pairs.
 */
package com.branetro.thaisentences.data.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    /**
     * Opens the database of the application. App and Application both call this at start; the
     * second call for the same application changes nothing.
     */
    public static void initialize(Context context) {
        Cache.initialize(context.getApplicationContext());
    }

    public static void beginTransaction() {
        Cache.openDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        Cache.openDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        Cache.openDatabase().endTransaction();
    }
}
