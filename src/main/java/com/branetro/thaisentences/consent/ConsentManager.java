/*
 * Drives ad-consent collection for one activity with Google's consent library. requestConsent asks
 * for an updated status for the publisher id and hands the answer to ConsentUpdateListener, which
 * may call showForm; showForm builds the form with a ConsentFormCallback listener. dismissForm
 * acts only after showForm has created a form. The activity, context and callback fields are
 * package-visible so both listeners can reach them.
 */
package com.branetro.thaisentences.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.branetro.thaisentences.storage.ConsentStore;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {

    Activity activity;
    Context context;
    ConsentCallback callback;
    private ConsentStore store;
    private ConsentForm form;
    private final static String PUBLISHER_ID = "pub-0000000000000000";
    private final static String PRIVACY_POLICY_URL = "https://app.example/privacy_policy.html";

    public ConsentManager(Activity activity, Context context, ConsentCallback callback) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Does nothing before showForm has run, since form stays null until then.
     */
    final void dismissForm() {
        if (form != null) {
            form.b();
        }
    }

    /**
     * Returns true when the request comes from the EEA or its location is unknown.
     */
    public Boolean isEeaUser() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        return consentInformation.isRequestLocationInEeaOrUnknown();
    }

    public void showForm() {
        // If the policy URL fails to parse, the error is logged and the builder receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(PRIVACY_POLICY_URL);
        } catch (MalformedURLException e) {
            Log.e("ConsentManager", "Error parsing privacy url", e);
        }
        // Each call creates a new store and form, replacing any earlier ones.
        this.store = new ConsentStore(context);
        this.form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .d()
                .c()
                .b()
                .a();
        form.a();
    }

    public void requestConsent() {
        String[] publisherIds = {PUBLISHER_ID};
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
    }
}
