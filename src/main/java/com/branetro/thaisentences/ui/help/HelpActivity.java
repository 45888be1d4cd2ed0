package com.branetro.thaisentences.ui.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.dialog.FeedbackDialog;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.ui.faq.FaqActivity;
import com.branetro.thaisentences.ui.setting.SettingsActivity;
import org.apache.commons.lang3.StringUtils;

public class HelpActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_help);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Callers may pass a custom title; a missing extra gives null, so the stock help title is
        // used instead.
        String toolbarName  = getIntent().getStringExtra("ToolbarName");
        setTitle(toolbarName == null ? getString(R.string.help_help) : toolbarName);

        // Help via WebView
        WebView myWebView = findViewById(R.id.webViewHelp);
        // JavaScript is switched on so the help page's scripts run; the page itself comes from the
        // app's assets folder.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("file:///android_asset/help.html");
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.setWebViewClient(new WebViewClient() {
			// Each branch that returns true stops the WebView from navigating, so the help page
			// stays on screen while the app acts instead.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("intent://")) {
					String action = StringUtils.removeStart(url, "intent://");
					try {
						startActivity(new Intent().setAction(action).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (ActivityNotFoundException anfe) {
						// No app handles the action; the page stays as it is.
					}
					return true;
				}
				// Store links open through ACTION_VIEW; if nothing handles the market scheme, a
				// toast explains it and the link is still consumed.
				if (url.startsWith("market://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(HelpActivity.this, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                if (url.startsWith("settings://")) {
                    startActivity(new Intent(HelpActivity.this, SettingsActivity.class));
                    return true;
                }
                if (url.startsWith("faq://")) {
                    startActivity(new Intent(HelpActivity.this, FaqActivity.class));
                    return true;
                }
                // The contact link opens a feedback dialog whose texts all come from string
                // resources, with no extra info attached.
                if (url.startsWith("contact://")) {
                    new FeedbackDialog.FeedbackDialogBuilder(HelpActivity.this)
                            .setIntroText(HelpActivity.this.getString(R.string.help_contact))
                            .setSubject(HelpActivity.this.getString(R.string.help_contact))
                            .setContactForm(HelpActivity.this.getString(R.string.help_contact_text))
                            .setCloseText(HelpActivity.this.getString(R.string.help_cancel))
                            .setHeaderText(HelpActivity.this.getString(R.string.help_contact_name))
                            .setHintText(HelpActivity.this.getString(R.string.help_email_hint))
                            .setExtraInfo(null)
                            .setSentText(HelpActivity.this.getString(R.string.help_tip_sent))
                            .setSendText(HelpActivity.this.getString(R.string.word_send))
                            .setCancelText(HelpActivity.this.getString(R.string.word_cancel))
                            .setSuccessText(HelpActivity.this.getString(R.string.word_success))
                            .setErrorText(HelpActivity.this.getString(R.string.help_tip_error))
                            .build().show();
                    return true;
                }
                // Any other URL, such as a plain web address, is loaded by the WebView itself.
                return false;
			}
		});
    }

    /**
     * Any selected menu item, including the up arrow enabled in onCreate, is treated as back
     * navigation and reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
