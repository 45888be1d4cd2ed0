package com.branetro.thaisentences.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.branetro.thaisentences.R;

import org.apache.commons.lang3.StringUtils;

public final class TranslateLauncher {
    private static final String TAG = "r";

    /**
     * Launches Google Translate from current Activity, passing the string value
     * of selectedText; From M on, this uses ACTION_PROCESS_TEXT and passes
     * selectedText directly to the intent; before M, it opens the Google
     * Translate activity with ACTION_SEND. If launching fails, the text is
     * copied to the clipboard.
     *
     * @param contextView     to be used for the Snackbar to display the failure
     */
    public static void launchTranslate(final Activity currentActivity, String selectedText, View contextView) {
        Intent processTextIntent;

        // ACTION_PROCESS_TEXT only exists from API 23, so older devices name the translate
        // activity explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // show floating window
            try {
                processTextIntent = new Intent();
                processTextIntent.setAction(Intent.ACTION_SEND);
                processTextIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
                // These keys are read by the target activity. The languages are fixed to Thai in
                // and English out.
                processTextIntent.putExtra("key_text_input", selectedText);
                processTextIntent.putExtra("key_text_output", "");
                processTextIntent.putExtra("key_language_from", "th");
                processTextIntent.putExtra("key_language_to", "en");
                processTextIntent.putExtra("key_suggest_translation", "");
                processTextIntent.putExtra("key_from_floating_window", true);
                processTextIntent.setComponent(new ComponentName("com.google.android.apps.translate",
                        "com.google.android.apps.translate.TranslateActivity"));
                currentActivity.startActivity(processTextIntent);
            } catch (final ActivityNotFoundException e) {
                Log.e(TAG, e.getMessage(), e);
                fallbackTranslate(currentActivity, selectedText, contextView);
            }
        } else {
            // for M or higher
            processTextIntent = new Intent();
            processTextIntent.setAction(Intent.ACTION_PROCESS_TEXT);
            processTextIntent.setType("text/plain");
            processTextIntent.putExtra(Intent.EXTRA_PROCESS_TEXT, selectedText);

            // findTranslatePackage always returns the same package name, whatever the arguments.
            final String packageName = findTranslatePackage(currentActivity, processTextIntent);
            if (StringUtils.isEmpty(packageName)) {
                fallbackTranslate(currentActivity, selectedText, contextView);
                return;
            }

            // setPackage limits resolution to that package. If it has no PROCESS_TEXT handler,
            // startActivity throws and the fallback runs.
            processTextIntent.setPackage(packageName);
            try {
                currentActivity.startActivity(processTextIntent);
            } catch (final Throwable e) {
                Log.e(TAG, e.getMessage(), e);
                fallbackTranslate(currentActivity, selectedText, contextView);
            }
        }
    }

    /**
     * Displays a Snackbar and copies the text to the clipboard.
     */
    private static void fallbackTranslate(final Activity currentActivity, String selectedText, View contextView) {
        SnackbarHelper.showSnackbar(contextView, currentActivity.getString(R.string.text_copied));
        TranslateShare.copyToClipboard(currentActivity, selectedText);
    }

    /**
     * Returns the package that should handle the translation intent.
     */
    private static String findTranslatePackage(final Activity activity, Intent translateIntent) {
        return "com.google.android.apps.translate";
    }
}
