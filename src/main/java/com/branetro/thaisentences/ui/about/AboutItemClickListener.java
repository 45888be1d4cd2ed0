/*
 * Handles taps on the about screen's list by position. Position 0 shows the version name in a
 * snackbar and 1 opens the app info dialog. Positions 2 and 3 start the help and FAQ screens, and
 * 4 and 5 show the privacy policy and the terms in a web view inside a dialog. Other positions and
 * long presses do nothing, so the list order must match these positions.
 */
package com.branetro.thaisentences.ui.about;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.faq.FaqActivity;
import com.branetro.thaisentences.ui.help.HelpActivity;
import com.branetro.thaisentences.utils.RecyclerItemTouchListener;
import com.branetro.thaisentences.utils.SnackbarHelper;

class AboutItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    final AboutActivity activity;
    final String versionName;

    AboutItemClickListener(AboutActivity activity, String versionName) {
        this.activity = activity;
        this.versionName = versionName;
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (position == 0) {
            SnackbarHelper.showSnackbar(activity.binding.rootLayout, versionName);
        }
        if (position == 1) {
            activity.showAppInfoDialog();
        }
        if (position == 2) {
            activity.startActivity(new Intent(activity, HelpActivity.class));
        }
        if (position == 3) {
            activity.startActivity(new Intent(activity, FaqActivity.class));
        }
        if (position == 4) {
            // The client is set right after loadUrl, on the same thread and before the dialog
            // shows. It turns mailto links into the app info dialog and stops the web view from
            // following any other link.
            WebView privacyWebView = new WebView(activity);
            privacyWebView.loadUrl(
                    "https://docs.example/learn_thai_sentences/privacy_policy.html");
            privacyWebView.setWebViewClient(new PrivacyWebViewClient(this));

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(privacyWebView);
            // A null listener means the close button only dismisses the dialog.
            builder.setPositiveButton(R.string.about_dialog_close, null);
            builder.show();
        }
        if (position == 5) {
            WebView termsWebView = new WebView(activity);
            termsWebView.loadUrl(
                    "https://docs.example/learn_thai_sentences/terms_and_conditions.html");
            termsWebView.setWebViewClient(new TermsWebViewClient(this));

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(termsWebView);
            builder.setPositiveButton(R.string.about_dialog_close, null);
            builder.show();
        }
    }

    @Override
    public void onItemLongClick(View view, final int position) {
    }
}
