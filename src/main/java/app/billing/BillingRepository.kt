/*
 * Keeps the app's subscription state in LiveData for the UI. The lifecycle observer starts the
 * billing connection; once setup succeeds, store details fill one LiveData per sku and the owned
 * purchases set ownedSku, from which isPremium follows. purchase launches the store flow, swapping
 * out an owned plan, and onPurchasesUpdated records the result. Billing callbacks deliver through
 * postValue, so observers see their values on the main thread a moment later.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The premium subscriptions through Play Billing (SkuDetails API). Premium comes only from a
 * purchase that the billing client reports. Until the store answers, isPremium holds no value and
 * nothing can be bought; where no store can be reached that stays so, and the app stays unpaid.
 */
class BillingRepository(application: Application) : PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Being its own purchases listener, the repository hears every flow's outcome in
     * onPurchasesUpdated; pending purchases are enabled on the client.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Made up front for each sku in SKUS, so readers can observe before the store answers and any
     * other sku looks up null.
     */
    private val skuDetails = SKUS.associateWith { MutableLiveData<SkuDetails>() }
    // Unset until the store has answered which subscription is owned (null: none).
    private val ownedSku = MutableLiveData<String>()
    // The owned subscription's token, which a change of plan replaces.
    private var ownedPurchaseToken: String? = null
    /**
     * Set true once a purchase update yields an owned subscription; nothing here resets it.
     */
    private val newPurchase = MutableLiveData<Boolean>()
    private val billingFlowInProcess = MutableLiveData(false)

    /**
     * Unset while ownedSku is unset; a null owned sku maps to false, any sku to true.
     */
    val isPremium: LiveData<Boolean> = Transformations.map(ownedSku) { it != null }

    /**
     * Connects on the owner's onCreate unless the client is already ready; billing starts only
     * once an owner adds getBillingLifecycleObserver() to its lifecycle.
     */
    private val billingLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            if (!billingClient.isReady) {
                billingClient.startConnection(this@BillingRepository)
            }
        }
    }

    fun getBillingLifecycleObserver(): LifecycleObserver = billingLifecycleObserver

    fun hasNewPurchase(): LiveData<Boolean> = newPurchase

    fun currentPlan(): LiveData<String> = ownedSku

    fun getBillingFlowInProcess(): LiveData<Boolean> = billingFlowInProcess

    /** True once the store has described the sku and it is not the subscription owned. */
    fun canPurchase(sku: String?): LiveData<Boolean> {
        // A null or unknown sku gives a fixed false. Otherwise nothing is emitted until the
        // details and ownedSku both hold values; with premium_three_month owned, premium_one_month
        // gives true and premium_three_month false.
        val details = skuDetails[sku] ?: return MutableLiveData(false)
        return Transformations.switchMap(details) { d ->
            Transformations.map(ownedSku) { owned -> d != null && owned != sku }
        }
    }

    fun purchase(activity: Activity?, sku: String?) {
        // Reads current values, so a call before the details query has answered only logs.
        val details = skuDetails[sku]?.value
        if (activity == null || details == null || !billingClient.isReady) {
            Log.d(TAG, "purchase: no store details for $sku")
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(details)
        // With a plan owned, the new one replaces it instead of adding a second subscription.
        ownedPurchaseToken?.let {
            params.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(it).build()
            )
        }
        val result = billingClient.launchBillingFlow(activity, params.build())
        // A refused launch leaves the flag false; an accepted one keeps it true until
        // onPurchasesUpdated.
        billingFlowInProcess.value = result.responseCode == BillingClient.BillingResponseCode.OK
    }

    fun getSkuTitle(sku: String): LiveData<String> = detail(sku) { it.title }

    fun getSkuDescription(sku: String): LiveData<String> = detail(sku) { it.description }

    fun getSkuPrice(sku: String): LiveData<String> = detail(sku) { it.price }

    fun getSkuCurrencyCode(sku: String): LiveData<String> = detail(sku) { it.priceCurrencyCode }

    /**
     * Micros are millionths of the price: 4990000 is 4.99 in the currency from getSkuCurrencyCode.
     */
    fun getSkuPriceMicrons(sku: String): LiveData<Long> = detail(sku) { it.priceAmountMicros }

    fun getSkuSubscriptionPeriod(sku: String): LiveData<String> = detail(sku) { it.subscriptionPeriod }

    /**
     * For a sku not in SKUS the source is a fresh LiveData that never gets a value, so the result
     * never emits.
     */
    private fun <T> detail(sku: String, value: (SkuDetails) -> T): LiveData<T> =
        Transformations.map(skuDetails[sku] ?: MutableLiveData()) { value(it) }

    override fun onBillingSetupFinished(result: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}")
        // On a failed setup neither query runs and isPremium stays unset.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(SKUS)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { skuResult, list ->
            if (skuResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Details for a sku outside SKUS find no LiveData and are dropped.
                list?.forEach { skuDetails[it.sku]?.postValue(it) }
            }
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { purchasesResult, purchases ->
            if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Cleared first so a token from an earlier answer does not outlive it when no plan
                // is owned now.
                ownedPurchaseToken = null
                ownedSku.postValue(ownedSkuOf(purchases))
            }
        }
    }

    /**
     * Only logs; a new connection starts when an observed owner next reaches onCreate with the
     * client not ready.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        billingFlowInProcess.postValue(false)
        // Cancels and errors end here, after the flow flag has been cleared.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.d(TAG, "onPurchasesUpdated: ${result.responseCode} ${result.debugMessage}")
            return
        }
        // Updates with no purchased sku of SKUS, such as pending ones, change nothing.
        val sku = ownedSkuOf(purchases) ?: return
        ownedSku.postValue(sku)
        newPurchase.postValue(true)
    }

    /** The owned subscription among [purchases]; each one not yet acknowledged is acknowledged. */
    private fun ownedSkuOf(purchases: List<Purchase>): String? {
        var owned: String? = null
        // The last purchased entry with a known sku wins: for a pending premium_one_month then a
        // purchased premium_six_month, the result is premium_six_month; an empty list gives null.
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val sku = purchase.skus.firstOrNull { it in SKUS } ?: continue
            owned = sku
            ownedPurchaseToken = purchase.purchaseToken
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(params) { ack ->
                    Log.d(TAG, "acknowledgePurchase: ${ack.responseCode}")
                }
            }
        }
        return owned
    }

    companion object {
        private const val TAG = "BillingRepository"

        /** The subscriptions the premium screen offers. */
        val SKUS = listOf(
            "premium_one_month",
            "premium_three_month",
            "premium_six_month",
            "premium_twelve_month"
        )
    }
}
