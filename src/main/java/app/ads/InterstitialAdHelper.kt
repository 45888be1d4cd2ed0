/*
 * Wraps one AdMob InterstitialAd that the caller loads, checks with isLoaded, then shows, hearing
 * back through InterstitialCallback from the ad's listener. The ad object is built once with its
 * unit and listener, so every load reuses it.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/** One AdMob interstitial for [activity]; [callback] hears when it was shown and closed. */
class InterstitialAdHelper(activity: Activity, private val callback: InterstitialCallback) {

    interface InterstitialCallback {
        fun onUserEarnedReward()
        fun onAdClosed()
    }

    private val interstitialAd = InterstitialAd(activity).apply {
        adUnitId = AD_UNIT_ID
        adListener = object : AdListener() {
            // Opening the ad is what reports the reward; nothing waits for the ad to be watched to
            // its end.
            override fun onAdOpened() = callback.onUserEarnedReward()
            override fun onAdClosed() = callback.onAdClosed()
        }
    }

    fun load() = interstitialAd.loadAd(AdRequest.Builder().build())

    fun isLoaded(): Boolean = interstitialAd.isLoaded

    fun show() = interstitialAd.show()

    private companion object {
        // AdMob's published test unit for interstitials.
        const val AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
