/*
 * Manages a single non-cancelable progress dialog: show creates and displays one unless one is
 * already showing, setMessage updates its text while it is visible, and hide dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.branetro.thaisentences.R;

public class ProgressDialogManager {
    private AppCompatDialog dialog;

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            TextView textView = dialog.findViewById(R.id.txtProgress);
            if (textView != null) {
                textView.setText(message);
            }
        }
    }

    /**
     * A dialog that is not showing is replaced by a fresh one built with the given context.
     */
    public void show(Context c) {
        if (dialog != null && dialog.isShowing()) return;

        dialog = new AppCompatDialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.show();
    }
}
