/*
 * Turns taps on custom-scheme links in the FAQ page's WebView into app actions instead of page
 * loads. The single override tests the URL prefix in a fixed order. An intent scheme starts an
 * activity for the action text that follows the prefix. A market scheme opens a view intent,
 * settings and help open those screens, and contact builds and shows a contact dialog. Every
 * matched scheme returns true, so the WebView never tries to load it. Any other URL returns false
 * and loads normally.
 */
package com.branetro.thaisentences.ui.faq;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.help.HelpActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;
import com.branetro.thaisentences.utils.contact.ContactDialog;

import org.apache.commons.lang3.StringUtils;

class FaqWebViewClient extends WebViewClient {

    /**
     * Hosting activity, used as the Context for starting activities, reading string resources and
     * showing the toast and dialog.
     */
    final FaqActivity activity;

    FaqWebViewClient(FaqActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("intent://")) {
            String action = StringUtils.removeStart(url, "intent://");
            try {
                // The intent carries no data or component, so which activity runs depends only on
                // the action string.
                activity.startActivity(new Intent()
                        .setAction(action)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (android.content.ActivityNotFoundException anfe) {
                // No app handles the action; the page stays as it is.
            }
            // Returns true even when nothing handled the action, so the WebView never tries to
            // load the custom scheme itself.
            return true;
        } else if (url.startsWith("market://")) {
            try {
                // The whole URL, prefix included, is passed as the intent data.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (android.content.ActivityNotFoundException anfe) {
                // The failure is shown to the user, but the link is still consumed.
                Toast.makeText(activity, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (url.startsWith("settings://")) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        } else if (url.startsWith("help://")) {
            activity.startActivity(new Intent(activity, HelpActivity.class));
            return true;
        } else if (url.startsWith("contact://")) {
            // Every dialog text comes from string resources, the subject reuses the title, and the
            // body extra is null; the dialog is built and shown only after all setters run.
            ContactDialog.ContactDialogBuilder host = new ContactDialog.ContactDialogBuilder(activity);
            host.setTitle(activity.getString(R.string.title_activity_contact));
            host.setSubject(activity.getString(R.string.title_activity_contact));
            host.setCategory(activity.getString(R.string.enquiry_category));
            host.setNameHint(activity.getString(R.string.enquiry_name_hint));
            host.setBodyHint(activity.getString(R.string.enquiry_question_hint));
            host.setSubmitLabel(activity.getString(R.string.enquiry_submit_label));
            host.setBodyExtra(null);
            host.setSubtitle(activity.getString(R.string.enquiry_message));
            host.setSecondaryLabel(activity.getString(R.string.help_dismiss));
            host.setDismissLabel(activity.getString(R.string.cancel_button_title));
            host.setSuccessMessage(activity.getString(R.string.enquiry_successful));
            host.setFailureMessage(activity.getString(R.string.enquiry_not_successful));
            host.build().show();
            return true;
        }
        // Ordinary links such as http pages fall through here and load in the WebView.
        return false;
    }
}
