/*
 * Shows simple alert dialogs: a message with OK and cancel buttons that share one listener, and a
 * single-line text prompt whose two buttons both pass the typed text to a callback through
 * InputClickListener.
 */
package com.branetro.thaisentences.utils.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.branetro.thaisentences.R;

public final class DialogHelper {
    /**
     * The same listener gets both buttons, so it must tell them apart by the which argument.
     */
    public static void showMessageDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(activity))
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }

    public static void showInputDialog(Activity activity, String title, String message, DialogHelper.InputCallback callback) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // The EditText is captured by the listener, so its text is read at the moment a button is
        // clicked.
        DialogInterface.OnClickListener listener = new InputClickListener(callback, input);
        (new AlertDialog.Builder(activity))
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(R.string.send_screenshot_description, listener)
                .setNegativeButton(R.string.reject, listener)
                .show();
    }

    public interface InputCallback {
        void onInput(DialogInterface dialog, int which, String input);
    }
}
