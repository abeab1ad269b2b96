// Stand-in for Google Play Billing (com.android.billingclient:billing), not served here. There is no
// Play Store: the client talks to StandInPlayStore, an in-memory store that sells a small catalogue of its
// own and holds only the purchases a test grants. Out of the box every checkout answers "unpaid".
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

abstract class BillingClient {

    abstract val isReady: Boolean

    abstract fun startConnection(listener: BillingClientStateListener)

    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)

    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)

    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult

    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Nothing is recorded, so build never requires this call. The library's build throws when
         * pending purchases were not enabled.
         */
        fun enablePendingPurchases() = this

        fun build(): BillingClient {
            val purchasesListener = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            return StandInPlayStore.Client(purchasesListener)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
