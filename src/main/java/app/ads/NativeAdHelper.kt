/*
 * Requests AdMob native ads and renders each into a caller's FrameLayout as a headline above a
 * body. The singleton holds only the ad now on screen: a new arrival destroys the previous one,
 * whichever screen it was in, and destroyAd frees it when a screen goes away. Video in the ad
 * starts muted or not as the caller asks.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/** Shows one AdMob native ad at a time in a screen's frame. */
object NativeAdHelper {

    // AdMob's published test unit for native ads.
    private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"

    /**
     * Shared by every caller; null when no ad is held.
     */
    private var nativeAd: UnifiedNativeAd? = null

    /** Loads an ad into [container]; [onLoaded] runs once it is shown there. */
    fun loadAd(
        activity: Activity,
        size: AdLayoutSize,
        container: FrameLayout,
        startMuted: Boolean,
        onLoaded: () -> Unit
    ) {
        val videoOptions = VideoOptions.Builder().setStartMuted(startMuted).build()
        AdLoader.Builder(activity, AD_UNIT_ID)
            .forUnifiedNativeAd { ad ->
                if (activity.isDestroyed) {
                    ad.destroy()
                    return@forUnifiedNativeAd
                }
                // The old ad is freed before the new one takes its place, so at most one is held
                // at a time.
                destroyAd()
                nativeAd = ad
                container.removeAllViews()
                container.addView(adView(activity, size, ad))
                onLoaded()
            }
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun adView(activity: Activity, size: AdLayoutSize, ad: UnifiedNativeAd): UnifiedNativeAdView {
        val adView = UnifiedNativeAdView(activity)
        val headline = TextView(activity).apply { text = ad.headline }
        // A small ad keeps its body to one line.
        val body = TextView(activity).apply {
            text = ad.body
            maxLines = when (size) {
                AdLayoutSize.Small -> 1
            }
        }
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        column.addView(headline)
        column.addView(body)
        adView.addView(column)
        adView.headlineView = headline
        adView.bodyView = body
        // Headline and body are registered as the asset views before the ad is attached to the
        // view.
        adView.setNativeAd(ad)
        return adView
    }
}
