/*
 * Turns taps on custom-scheme links in the help page's WebView into app actions instead of page
 * loads. The single override tests the URL against the prefix constants in a fixed order. An
 * intent scheme starts an activity for the action text after the prefix. A market scheme opens a
 * view intent, settings and FAQ open those screens, and contact builds and shows a contact dialog.
 * Every matched scheme returns true so the WebView does not load it. Any other URL returns false
 * and loads normally.
 */
package com.branetro.thaisentences.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.faq.FaqActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;
import com.branetro.thaisentences.utils.contact.ContactDialog;

import org.apache.commons.lang3.StringUtils;

class HelpWebViewClient extends WebViewClient {

    static final String CONTACT_BUTTON_URL = "contact://";
    static final String SETTINGS_BUTTON_URL = "settings://";
    static final String FAQ_BUTTON_URL = "faq://";
    static final String MARKET_URL = "market://";
    static final String INTENT_URL = "intent://";
    /**
     * Hosting activity, used as the Context for starting activities, reading strings and showing
     * the toast and dialog.
     */
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(INTENT_URL)) {
            String action = StringUtils.removeStart(url, INTENT_URL);
            try {
                // The intent has no data or component, so resolution depends only on the action
                // string.
                activity.startActivity(new Intent()
                        .setAction(action)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (android.content.ActivityNotFoundException anfe) {
                // No app handles the action; the page stays as it is.
            }
            // Consumed even when no activity handled the action, so the WebView never loads the
            // custom scheme.
            return true;
        } else if (url.startsWith(MARKET_URL)) {
            try {
                // The full URL, prefix included, is passed as the intent data.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            } catch (android.content.ActivityNotFoundException anfe) {
                // The user sees why nothing opened, and the link is still consumed.
                Toast.makeText(activity, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (url.startsWith(SETTINGS_BUTTON_URL)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        } else if (url.startsWith(FAQ_BUTTON_URL)) {
            activity.startActivity(new Intent(activity, FaqActivity.class));
            return true;
        } else if (url.startsWith(CONTACT_BUTTON_URL)) {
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

        // Ordinary web links reach this and load inside the WebView.
        return false;
    }
}
