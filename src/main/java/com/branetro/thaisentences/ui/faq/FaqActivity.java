package com.branetro.thaisentences.ui.faq;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.help.HelpActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;

import app.dialog.FeedbackDialog;

import org.apache.commons.lang3.StringUtils;

public class FaqActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.faq_title));


        WebView webView = findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("file:///android_asset/faq.html");
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setSupportMultipleWindows(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://")) {

                    String action = StringUtils.removeStart(url, "intent://");

                    try {
                        startActivity(new Intent().setAction(action).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the action; the page stays as it is.
                    }
                    return true;
                }
                // Check if the URL scheme matches the Play Store market scheme
                if (url.startsWith("market://")) {
                    // If no app handles the market link, a toast is shown and the page stays.
                    try {
                        // Create an Intent to open the Play Store
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true; // Indicate that the URL was handled
                    } catch (ActivityNotFoundException e) {
                        // Handle the case where the Play Store app is not installed
                        Toast.makeText(FaqActivity.this, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

                // settings
                if (url.startsWith("settings://")) {
                    startActivity(new Intent(FaqActivity.this, SettingsActivity.class));
                    return true;
                }

                // help
                if (url.startsWith("help://")) {
                    startActivity(new Intent(FaqActivity.this, HelpActivity.class));
                    return true;
                }

                // contact contact form dialog
                if (url.startsWith("contact://")) {
                    // Builds the same feedback dialog as the About screen, except that the contact
                    // form text comes from label_contact_form.
                    FeedbackDialog.FeedbackDialogBuilder builder = new FeedbackDialog.FeedbackDialogBuilder(FaqActivity.this);

                    builder.setIntroText(FaqActivity.this.getString(R.string.label_contact_header))
                            .setSubject(FaqActivity.this.getString(R.string.label_contact_header))
                            .setContactForm(FaqActivity.this.getString(R.string.label_contact_form))
                            .setCloseText(FaqActivity.this.getString(R.string.label_close))
                            .setHeaderText(FaqActivity.this.getString(R.string.label_thanks))
                            .setHintText(FaqActivity.this.getString(R.string.label_describe_problem))
                            .setExtraInfo(null)
                            .setSentText(FaqActivity.this.getString(R.string.label_thanks_feedback))
                            .setSendText(FaqActivity.this.getString(R.string.label_send))
                            .setCancelText(FaqActivity.this.getString(R.string.label_cancel))
                            .setSuccessText(FaqActivity.this.getString(R.string.label_success))
                            .setErrorText(FaqActivity.this.getString(R.string.label_let_us_try_again))
                            .build()
                            .show();
                    return true;
                }

                // Any other scheme, such as http or https, reaches this line, and false lets the
                // WebView load it in place.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }
}
