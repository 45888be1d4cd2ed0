/*
 * Manages one non-cancelable loading dialog: showLoading creates it unless one is already visible,
 * updateMessage changes its text while it is visible, and dismissLoading closes it; the last two
 * do nothing when no dialog is showing.
 */
package com.branetro.thaisentences.utils.contact;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.branetro.thaisentences.R;

public class LoadingDialog {

    private AppCompatDialog dialog;

    public void showLoading(Context context) {
        if (dialog != null && dialog.isShowing()) return; // already showing

        // A new dialog is created for each show, replacing the reference to any earlier dismissed
        // one.
        dialog = new AppCompatDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void updateMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            TextView tv = dialog.findViewById(R.id.loadingText);
            if (tv != null) tv.setText(message);
        }
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
