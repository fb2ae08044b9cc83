/*
 * Exposes SKU details for display, turns a chosen SkuDetails into BillingFlowParams for the screen
 * to launch, and checks a purchase with the server. Results reach observers as Event-wrapped
 * values in purchaseResultLiveData. An empty result is sent when verification starts. It is then
 * replaced by either the purchase paired with the returned Subscription or an error string
 * resource.
 */
package com.dalvano.android.lib.billing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dalvano.android.R
import com.dalvano.android.api.ApiService
import com.dalvano.android.data.Event
import com.dalvano.android.models.Result
import com.dalvano.android.models.Subscription
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillingViewModel(context: Context, private val keytoApi: ApiService) : ViewModel() {

    val skuDetailsMap: LiveData<Map<String, SkuDetails>> =
        BillingClientLifecycle.getInstance(context).skuDetailsMap
    val billingFlowParams = MutableLiveData<Event<BillingFlowParams>>()
    val purchaseResultLiveData = MutableLiveData<Event<Result<Pair<Purchase, Subscription>>>>()

    fun launchPurchase(skuDetails: SkuDetails) {
        // Assigning value is a main-thread LiveData set, so launchPurchase must be called on the
        // main thread.
        billingFlowParams.value = Event(BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun verifyPurchase(purchase: Purchase, token: String, sku: String, packageName: String) {
        purchaseResultLiveData.value = Event(Result.EmptyDataResult())
        keytoApi.verifySubscription(token, sku, packageName).enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>, response: Response<Subscription>) {
                val subscription = response.body()
                // On Android, Retrofit delivers these callbacks on the main thread, so value can
                // be set directly here. A 2xx reply with no body still counts as a verification
                // error.
                purchaseResultLiveData.value = Event(
                    if (response.isSuccessful && subscription != null) Result.DataResult(Pair(purchase, subscription))
                    else Result.ErrorResult(R.string.error_purchase_verification)
                )
            }

            override fun onFailure(call: Call<Subscription>, t: Throwable) {
                purchaseResultLiveData.value = Event(Result.ErrorResult(R.string.error_connection))
            }
        })
    }
}
