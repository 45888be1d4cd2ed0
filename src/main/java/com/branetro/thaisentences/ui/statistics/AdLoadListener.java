/*
 * Receives native ad callbacks for StatsActivity. When an ad finishes loading, it hands that ad to
 * the activity for binding, but only if it is still the ad the activity holds. Impression and
 * media-download events are only logged under the activity's tag, and errors and clicks are
 * ignored.
 */
package com.branetro.thaisentences.ui.statistics;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class AdLoadListener implements NativeAdListener {
    final StatsActivity activity;

    AdLoadListener(StatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check drops a callback for an ad the activity has since replaced or
        // cleared, so a stale ad is never bound.
        if (activity.nativeAd != null && activity.nativeAd == ad) {
            activity.bindAdView(activity.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d(StatsActivity.TAG, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(StatsActivity.TAG, "Native ad finished downloading all assets.");
    }
}
