/*
 * Shows a short Snackbar, anchored to the given view's hierarchy, with the given message text.
 */
package com.branetro.thaisentences.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {


    public static void showSnackbar(View parentView, String message) {
        Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT).show();
    }


}
