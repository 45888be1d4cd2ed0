/*
 * Static helpers that build and immediately show platform AlertDialogs: a single-line text prompt
 * that hands the typed text to a callback, and a yes/no confirmation that passes clicks to the
 * caller's listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.branetro.thaisentences.R;

public final class DialogHelper {

    public static void showInputDialog(Activity ctx, String title, String message, final TextInputCallback callback) {
        final EditText input = new EditText(ctx);
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        // One listener serves both buttons, so the callback gets the button id in which and must
        // check it; the field's text is passed even when cancel is pressed.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (callback != null) {
                    callback.onInput(dialog, id, input.getText().toString());
                }
            }
        };
        new AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(R.string.dialog_ok, listener)
            .setNegativeButton(R.string.dialog_cancel, listener)
            .show();
    }

    public static void showConfirmDialog(Activity ctx, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(ctx)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_yes, listener)
            .setNegativeButton(R.string.dialog_no, listener)
            .show();
    }

    /**
     * Receives the clicked dialog, the button id and the field's current text.
     */
    public interface TextInputCallback {
        void onInput(DialogInterface dialog, int which, String text);
    }
}
