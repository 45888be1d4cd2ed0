/*
 * Handles the consent status requested by ConsentManager.requestConsent. PERSONALIZED,
 * NON_PERSONALIZED and failed updates report completion at once; UNKNOWN shows the form when
 * consentInformation.d() returns true and otherwise completes as well.
 */
package com.branetro.thaisentences.consent;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final ConsentManager manager;

    ConsentUpdateListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        Log.i("ConsentManager", "updated consent status: " + status.toString());
        switch (status) {
            case PERSONALIZED:
                manager.callback.onComplete();
                break;
            case NON_PERSONALIZED:
                manager.callback.onComplete();
                break;
            case UNKNOWN:
                // Only when the form is shown is completion left to the form's own listener.
                ConsentInformation consentInformation = ConsentInformation.getInstance(manager.context);
                if (consentInformation.d()) {
                    manager.showForm();
                } else {
                    manager.callback.onComplete();
                }
                break;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.e("ConsentManager", "failed to update consent info: " + errorDescription);
        // Completion is reported even on failure, so the caller proceeds without a consent status.
        manager.callback.onComplete();
    }
}
