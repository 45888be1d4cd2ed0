/*
 * View model that passes the billing repository's LiveData streams to the premium screen
 * unchanged: current plan, premium status, whether a SKU can be bought, and whether a billing flow
 * is running. purchase forwards the launch to the repository. SkuDetails groups the product
 * streams for one SKU.
 */
package com.branetro.thaisentences.ui.premium

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingRepository

class PremiumViewModel  constructor(private val billingRepository: BillingRepository) : ViewModel() {

    fun getCurrentPlan(): LiveData<String> {
        // Logs the plan's value at call time, which is null until the repository has posted one;
        // the returned LiveData still delivers later updates.
        Log.d("PremiumViewModel", "currentPlan: "+ billingRepository.currentPlan().value)
        return billingRepository.currentPlan()
    }

    fun purchase(activity: Activity?, sku: String?) {
        return billingRepository.purchase(activity, sku)
    }

    fun canPurchase(sku: String?): LiveData<Boolean> {
        return billingRepository.canPurchase(sku)
    }

    fun getBillingFlowInProcess(): LiveData<Boolean> {
        return billingRepository.getBillingFlowInProcess()
    }

    fun getSkuDetails(sku: String): SkuDetails {
        return SkuDetails(sku, billingRepository)
    }

    fun isPremium(): LiveData<Boolean> {
        return billingRepository.isPremium
    }

    /**
     * All six streams are fetched once in init, so each instance holds fixed LiveData references
     * for one SKU; another SKU needs a new instance.
     */
    class SkuDetails internal constructor(private val sku: String, billingRepository: BillingRepository) {
        val title: LiveData<String>
        val description: LiveData<String>
        val price: LiveData<String>
        val currencyCode: LiveData<String>
        val priceMicros: LiveData<Long>
        val subscriptionPeriod: LiveData<String>

        fun getSku(): String {
            return sku
        }

        init {

            this.title = billingRepository.getSkuTitle(sku)
            this.description = billingRepository.getSkuDescription(sku)
            this.price = billingRepository.getSkuPrice(sku)
            this.currencyCode = billingRepository.getSkuCurrencyCode(sku)
            this.priceMicros = billingRepository.getSkuPriceMicrons(sku)
            this.subscriptionPeriod = billingRepository.getSkuSubscriptionPeriod(sku)
        }
    }

}
