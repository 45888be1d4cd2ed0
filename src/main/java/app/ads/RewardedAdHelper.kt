/*
 * Loads and shows AdMob rewarded ads, passing load results and show events to the caller's
 * RewardedCallback. Each load replaces the held RewardedAd with a new one, so isLoaded and show
 * refer to the latest request; the caller loads again after a show.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** AdMob rewarded ads for [activity]; a shown ad is used up, so each load takes a new one. */
class RewardedAdHelper(private val activity: Activity, private val callback: RewardedCallback) {

    interface RewardedCallback {
        fun onUserEarnedReward()
        fun onAdFailedToLoad()
        fun onAdClosed()
        fun onAdLoaded()
    }

    private var rewardedAd: RewardedAd? = null

    fun load() {
        rewardedAd = RewardedAd(activity, AD_UNIT_ID).apply {
            loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onRewardedAdLoaded() = callback.onAdLoaded()
                override fun onRewardedAdFailedToLoad(errorCode: Int) = callback.onAdFailedToLoad()
            })
        }
    }

    /**
     * False when load was never called, since rewardedAd is then null.
     */
    fun isLoaded(): Boolean = rewardedAd?.isLoaded == true

    fun show() {
        // Does nothing when load was never called; the reward and close arrive through this
        // per-show callback, not the load callback.
        rewardedAd?.show(activity, object : RewardedAdCallback() {
            override fun onUserEarnedReward(reward: RewardItem) = callback.onUserEarnedReward()
            override fun onRewardedAdClosed() = callback.onAdClosed()
        })
    }

    private companion object {
        // AdMob's published test unit for rewarded ads.
        const val AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
