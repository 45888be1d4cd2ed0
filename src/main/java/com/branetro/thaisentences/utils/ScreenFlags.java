/*
 * Adds or clears the keep-screen-on flag on an activity's window, so the screen stays lit until
 * allowScreenOff is called on that activity.
 */
package com.branetro.thaisentences.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Centralized helpers for screen wake flags.
 */
public final class ScreenFlags {

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void allowScreenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
