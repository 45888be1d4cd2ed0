/*
 * Shows a yes/no dialog on the given activity and returns at once. The choice arrives later
 * through the listener, which both button handlers capture, when a button is pressed.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.branetro.thaisentences.R;

/**
 * Asks the user before an ad is shown.
 */
public final class AdLauncher {

    /**
     * The listener hears true for Yes and false for No; closing the dialog otherwise answers
     * nothing.
     */
    public static void launch(Activity activity, final AdStateListener listener) {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.watch_ad_title)
            .setMessage(R.string.watch_ad_message)
            .setPositiveButton(R.string.dialog_yes, (dialog, which) -> listener.onAdChecked(true))
            .setNegativeButton(R.string.dialog_no, (dialog, which) -> listener.onAdChecked(false))
            .show();
    }
}
