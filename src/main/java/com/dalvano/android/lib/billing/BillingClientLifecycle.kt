/*
 * Process-wide wrapper around the Play Billing client, bound to a lifecycle owner. When the
 * lifecycle is created it builds the client and connects. After setup succeeds it queries the
 * subscription products and publishes them in skuDetailsMap keyed by product id. Purchase updates
 * arrive through onPurchasesUpdated and are published as one-shot events in purchaseResult.
 * launchBillingFlow and acknowledgePurchase pass straight through to the client, so create must
 * have run before either is called.
 */
package com.dalvano.android.lib.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dalvano.android.data.Event

class BillingClientLifecycle private constructor(private val context: Context) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Only successful updates with a purchase list are posted; cancellations and errors leave the
     * previous event in place.
     */
    val purchaseResult = MutableLiveData<Event<List<Purchase>>>()
    /**
     * Stays unset until the first successful product query; a failed query keeps the last map.
     */
    val skuDetailsMap = MutableLiveData<Map<String, SkuDetails>>()

    /**
     * Assigned only in create; using any method that touches it before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        billingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Product details are requested only once setup reports OK; other response codes leave
            // skuDetailsMap untouched.
            querySkuDetails()
        }
    }

    /**
     * No reconnect is attempted here, so after a disconnect the client stays idle until create
     * runs again.
     */
    override fun onBillingServiceDisconnected() = Unit

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(SKUS)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Keys each detail by its product id; if two entries shared an id, associateBy
                // would keep the later one.
                skuDetailsMap.value = skuDetailsList.associateBy { it.sku }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchaseResult.value = Event(purchases)
        }
    }

    /**
     * Returns only the response code of starting the flow; the purchase outcome arrives later
     * through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        billingClient.launchBillingFlow(activity, params).responseCode

    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The callback is empty, so the result of the acknowledgement is not reported to callers.
        billingClient.acknowledgePurchase(params) { }
    }

    companion object {
        /**
         * The two subscription product ids that querySkuDetails requests.
         */
        private val SKUS = listOf("plan_fbozpa84lnzjch", "plan_fbozcyxqnsa0hw")

        @Volatile
        private var instance: BillingClientLifecycle? = null

        fun getInstance(context: Context): BillingClientLifecycle =
            instance ?: synchronized(this) {
                // Keeps the application context rather than the caller's, so the singleton does
                // not hold on to an Activity.
                instance ?: BillingClientLifecycle(context.applicationContext).also { instance = it }
            }
    }
}
