/*
 * Ties billing state to ad loading and a stored counter for every activity built on this base.
 * onCreate reads the screen size, starts the ads SDK, attaches the billing lifecycle observer,
 * opens the "counterPrefs" preferences and observes the purchase and premium LiveData, which write
 * the sentence-quiz flag through AppPrefs. onResume copies that flag into shouldShowAds. Only
 * while it is false does onResume create the interstitial helper, and loadRewardedAd builds a
 * rewarded helper under the same condition. showAdIfLoaded tries the rewarded ad, then the
 * interstitial, then reloads and messages the user. Any method using prefs must run after
 * onCreate, because prefs is null until then.
 */
package app.base

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.ads.InterstitialAdHelper
import app.ads.RewardedAdHelper
import app.dialog.AdLauncher
import app.dialog.AdStateListener
import app.dialog.RatingDialog
import com.branetro.thaisentences.Prefs as AppPrefs
import com.branetro.thaisentences.R
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Koin supplies this view model through the activity, so the observer and both LiveData used
     * in onCreate come from one BillingViewModel instance.
     */
    private val billingViewModel: BillingViewModel by viewModel<BillingViewModel>()
    /**
     * Stays null until loadRewardedAd runs with shouldShowAds false, and showAdIfLoaded does
     * nothing while it is null.
     */
    private var rewardedAdHelper: RewardedAdHelper? = null
    companion object {

        /**
         * Set in onResume from AppPrefs.isSentenceQuiz, and ad helpers are created only while it
         * is false; as a companion field it is shared by every activity built on this base.
         */
        @JvmField
        var shouldShowAds = false
        /**
         * screenWidth and screenHeight are refreshed from AppPrefs in each onCreate.
         */
        @JvmField
        var screenWidth = 0
        @JvmField
        var screenHeight = 0
        @JvmField
        var pendingCount: Int = 0
        private var isFirstRun = true

        @JvmStatic
        fun clearCache(context: Context) {
            try {
                val cacheDir = context.cacheDir
                deleteRecursively(cacheDir)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Deletes a file or a whole directory tree; stops with false at the first entry that cannot be deleted
        fun deleteRecursively(fileOrDirectory: File?): Boolean {
            // Children are removed depth-first before the directory itself, since File.delete
            // fails on a non-empty directory.
            if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
                // list() gives null when the directory cannot be read, so the children are skipped
                // and the final delete alone decides the result.
                fileOrDirectory.list()?.forEach { child ->
                    if (!deleteRecursively(File(fileOrDirectory, child))) {
                        return false
                    }
                }
                return fileOrDirectory.delete()
            } else if (fileOrDirectory != null && fileOrDirectory.isFile) {
                return fileOrDirectory.delete()
            }
            // A null path, or one that is neither a directory nor a file, reports false.
            return false
        }
    }
    /**
     * Backs the "counterPrefs" preference file, and every prefs!! use throws until onCreate
     * assigns it.
     */
    private var prefs: SharedPreferences? = null
    /**
     * Created by loadInterstitial, which onResume calls only while this is still null, so one
     * helper is reused across resumes.
     */
    private var interstitialAdHelper: InterstitialAdHelper? = null

    /**
     * Both callbacks reload the same helper so a fresh interstitial is ready for the next attempt.
     * A reward also resets the counter to 25, the same value getCounter returns when nothing is
     * stored.
     */
    private fun loadInterstitial() {
        interstitialAdHelper = InterstitialAdHelper(
            activity=this,
            object : InterstitialAdHelper.InterstitialCallback {
                override fun onUserEarnedReward() {
                    Log.i(
                        "BaseActivity",
                        "onInterstitialUserEarnedReward"
                    )
                    with(prefs!!) {
                        edit {
                            putInt(
                                "counterPrefs",
                                25
                            )
                        }
                    }
                    interstitialAdHelper!!.load()
                }

                override fun onAdClosed() {
                    Log.i("BaseActivity", "onInterstitialRewardedAdClosed")
                    interstitialAdHelper!!.load()
                }


            })
        // Starts the first load right after construction, before any callback can fire.
        interstitialAdHelper!!.load()
    }

    /**
     * On API 29 and later the active network counts only if it offers cellular, Wi-Fi or Ethernet
     * transport. Earlier versions fall back to NetworkInfo.isConnected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * Replaces any earlier rewarded helper each time it runs with shouldShowAds false. If the
     * rewarded ad fails to load, it falls back to loadInterstitial, which replaces
     * interstitialAdHelper as well.
     */
    fun loadRewardedAd() {
        Log.d("BaseActivity", "loadRewardedAd: $shouldShowAds")
        if (!shouldShowAds) {
            rewardedAdHelper = RewardedAdHelper(
                activity=this,
                object : RewardedAdHelper.RewardedCallback {
                    override fun onUserEarnedReward() {
                        Log.d(
                            "BaseActivity",
                            "onInterstitialUserEarnedReward"
                        )
                        with(prefs!!) {
                            edit {
                                putInt(
                                    "counterPrefs",
                                    25
                                )
                            }
                        }
                        // Reloading after the reward lets showAdIfLoaded find a ready ad on the
                        // next call.
                        rewardedAdHelper?.load()
                    }

                    override fun onAdFailedToLoad() {
                        Log.d("BaseActivity", "onInterstitialRewardedAdFailedToLoad")
                        loadInterstitial()
                    }

                    override fun onAdClosed() {
                        Log.d("BaseActivity", "onInterstitialRewardedAdClosed")
                        rewardedAdHelper?.load()
                    }

                    override fun onAdLoaded() {
                        Log.d("BaseActivity", "onInterstitialRewardedAdLoaded")
                    }


                })
            rewardedAdHelper!!.load()
        }
    }

    /**
     * Builds a new dialog on every call with a 4-star threshold and a Play Store link formed from
     * this app's packageName.
     */
    fun showRatingDialog(rate_user: Boolean) {
        val ratingDialog = RatingDialog.RatingDialogBuilder(this)
            .setStarThreshold(4f)
            .setTitleRes(R.string.string_rating_title)
            .setStoreUrl("https://play.google.com/store/apps/details?id=$packageName")
            .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
            .build()
        ratingDialog.show()
    }

    /**
     * Reads through getCounter, so a missing key counts as 25 and is stored as 24; nothing clamps
     * the value, so it can go below zero.
     */
    fun decrementCounter() {
        with(prefs!!.edit()) {
            putInt("counterPrefs", getCounter() - 1)
            apply()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before subclasses continue their own onCreate, so their content views pick up
        // this theme.
        setTheme(R.style.Theme_MISCallRecorder)
        screenWidth = AppPrefs.getScreenWidth(this)
        screenHeight = AppPrefs.getScreenHeight(this)
        MobileAds.initialize(this)
        // Lets the billing repository follow this activity's lifecycle events.
        this.lifecycle.addObserver(billingViewModel.billingLifecycleObserver)
        // Must come before anything that uses prefs!!.
        prefs = getSharedPreferences("counterPrefs", MODE_PRIVATE)
         // Only a true value writes the flag and calls the showRefreshedUi hook, while false is
         // just logged.
         billingViewModel.getHasNewPurchase().observe(this) { hasNewPurchase ->
            Log.d("BaseActivity", "onCreate: has New Purchase $hasNewPurchase")
            if (hasNewPurchase) {
                AppPrefs.setSentenceQuiz(this, hasNewPurchase)
                showRefreshedUi()
            } }
        // Null emissions are skipped; true or false overwrites the stored flag that onResume reads
        // next.
        billingViewModel.getIsPremium().observe(this) { isPremium ->
            Log.d("BaseActivity", "isPremium: $isPremium")
            if (isPremium != null)
                AppPrefs.setSentenceQuiz(this, isPremium)
        }

    }



    /**
     * The app's own R.id.home item is consumed with no action, and all other items go to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.home -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * Called when a new purchase arrives; the base version only logs, and subclasses can override
     * it to redraw.
     */
    open fun showRefreshedUi() {
        Log.d("BaseActivity", "showRefreshedUi()")
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a purchase stored while the activity was paused takes effect
        // when the user returns.
        shouldShowAds = AppPrefs.isSentenceQuiz(this)
        // The null check keeps a single interstitial helper per activity instance.
        if (!shouldShowAds && interstitialAdHelper == null) {
            loadInterstitial()
        }
    }
    /**
     * Returns 25 when the key has never been written.
     */
    fun getCounter(): Int {
        return  prefs!!.getInt("counterPrefs", 25)
    }

    /**
     * Nothing happens when rewardedAdHelper is null. The network branch also does nothing when
     * interstitialAdHelper is null.
     */
    fun showAdIfLoaded(view: View) {
        if (rewardedAdHelper != null) {
            if (rewardedAdHelper!!.isLoaded()) {

                // AdLauncher reports through onAdChecked whether to show the ad, and false only
                // logs.
                AdLauncher.launch(this, object : AdStateListener {
                    override fun onAdChecked(loadAd: Boolean) {
                        if (loadAd) {
                            rewardedAdHelper!!.show()
                        } else {
                            Log.d("BaseActivity", "Load Ad Else")
                        }
                    }

                })

            } else {
                if (isNetworkAvailable(this)) {
                    Log.d("BaseActivity", " loadRewardedAd()")
                    interstitialAdHelper?.let {
                        if (it.isLoaded()) {
                            AdLauncher.launch(this, object : AdStateListener {
                                override fun onAdChecked(loadAd: Boolean) {
                                    if (loadAd)
                                        it.show()
                                    else {
                                        Log.d("BaseActivity", "Load Ad Else")
                                    }
                                }

                            })
                        }else {
                            // Replaces the rewarded helper, so a later call checks the new one.
                            loadRewardedAd()
                            Log.d("BaseActivity", "has internet")
                            Snackbar.make(
                                view,
                                getString(R.string.try_again),
                                Snackbar.LENGTH_LONG

                            ).show()
                            // The counter drops to 5 here, compared with 25 after an earned
                            // reward.
                            with(prefs!!.edit()) {
                                putInt("counterPrefs", 5)
                                apply()
                            }
                        }
                    }
                } else {
                    Log.d("BaseActivity", "No Internet")
                    Snackbar.make(view, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }





}
