/*
 * Shared base for the quiz and note screens. onCreate reads the font, the size offset and a flag
 * from Prefs once. When the flag is false, it starts loading an interstitial, which
 * showLoadedInterstitialAd later shows on counter values divisible by six. The dao and premium
 * store fields are filled from outside before use.
 */
package com.branetro.thaisentences.ui.annotation;

import android.os.Bundle;

import com.branetro.thaisentences.Prefs;
import com.branetro.thaisentences.R;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.service.ConsentStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the quiz and the note screens: the new base activity plus the settings, premium state
 * and interstitial that those screens read.
 */
public abstract class BaseActivity extends app.base.BaseActivity {

    /**
     * Set by BaseActivityMembersInjector.
     */
    SentenceDao sentenceDao;
    /**
     * Package-private like sentenceDao, so only code in this package, such as the members
     * injector, can set it.
     */
    ConsentStore premiumRepository;

    /**
     * The Thai font index into Fonts.fontSizes and Fonts.typefaces, and the text size offset, as
     * the settings give them when the screen is created.
     */
    protected int fontIndex;
    protected int textSizeOffset;

    /**
     * True for a premium user.
     */
    protected boolean nightModeEnabled;

    /**
     * Counts the quiz steps; an interstitial may come on every sixth one.
     */
    protected int adCounter;

    /**
     * Loaded for users who are not premium; null for premium users.
     */
    protected InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are read once here, so a change made while the screen is open applies only to
        // screens created after it.
        fontIndex = Prefs.getThaiFont(this);
        textSizeOffset = Prefs.getFontSize(this);
        nightModeEnabled = Prefs.isSentenceQuiz(this);
        if (!nightModeEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the interstitial on every sixth step when one has loaded.
     */
    protected void showLoadedInterstitialAd() {
        // Counter values 0, 6, 12 and so on qualify. The null check covers the premium case, where
        // no ad was created.
        if (adCounter % 6 == 0 && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
