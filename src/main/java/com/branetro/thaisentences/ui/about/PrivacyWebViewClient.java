/*
 * Keeps the privacy dialog's web view on its page. Returning true means the view follows no link,
 * and a mailto link opens the about screen's app info dialog instead.
 */
package com.branetro.thaisentences.ui.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final AboutItemClickListener outer;

    PrivacyWebViewClient(AboutItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:")) {
            outer.activity.showAppInfoDialog();
        }

        return true;
    }
}
