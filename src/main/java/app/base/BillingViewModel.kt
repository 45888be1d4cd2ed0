/*
 * Hands activities the billing repository's lifecycle observer and purchase LiveData without
 * exposing the repository itself.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import app.billing.BillingRepository

class BillingViewModel(private val billingRepository: BillingRepository) : ViewModel() {

    /**
     * The getter runs on each access, so the repository decides whether the same observer comes
     * back.
     */
    val billingLifecycleObserver: LifecycleObserver
        get() = billingRepository.getBillingLifecycleObserver()

    fun getHasNewPurchase(): LiveData<Boolean> {
        return this.billingRepository.hasNewPurchase()
    }

    fun getIsPremium(): LiveData<Boolean> {
        return billingRepository.isPremium
    }
}
