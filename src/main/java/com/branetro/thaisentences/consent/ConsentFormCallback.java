/*
 * Reacts to consent form events on behalf of a ConsentManager, reading its package-visible
 * callback, context and activity. When the form closes it reports completion first, then opens
 * PremiumActivity if the user prefers ad-free, or finishes the activity if consent is still
 * unknown.
 */
package com.branetro.thaisentences.consent;

import android.content.Intent;
import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.branetro.thaisentences.ui.premium.PremiumActivity;

class ConsentFormCallback extends ConsentFormListener {

    final ConsentManager manager;

    ConsentFormCallback(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.dismissForm();
    }

    @Override
    public void b() {

    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        manager.callback.onComplete();
        if (userPrefersAdFree) {
            Intent intent = new Intent(manager.context, PremiumActivity.class);
            manager.activity.startActivity(intent);
        } else if (ConsentStatus.UNKNOWN.equals(consentStatus)) {
            manager.activity.finish();
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e("ConsentManager", "error showing consent form: " + errorDescription);
        // Completion is still reported on error, so the caller goes on without consent from the
        // form.
        manager.callback.onComplete();
    }
}
