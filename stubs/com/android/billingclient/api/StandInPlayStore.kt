// Stand-in for Google Play Billing (not served here): the in-memory store behind BillingClient. It sells
// only its own small catalogue; a checkout is never paid, and only a test's own call grants a purchase (grantPurchase).
package com.android.billingclient.api

import android.app.Activity
import java.util.UUID

object StandInPlayStore {
    /** The catalogue: the subscriptions the sample config (src/test/resources/remote-config.json) names. */
    private val products = listOf(
        subscription("premium_weekly", "$3.99", 3_990_000, "P1W", null),
        subscription("premium_yearly", "$29.99", 29_990_000, "P1Y", "P3D"),
    ).associateBy { it.productId }
    private val purchases = mutableListOf<Purchase>()

    private fun subscription(id: String, price: String, micros: Long, period: String, trial: String?) =
        ProductDetails(id, BillingClient.ProductType.SUBS, id, listOf(ProductDetails.SubscriptionOfferDetails("$id-offer",
            ProductDetails.PricingPhases(listOfNotNull(trial?.let { ProductDetails.PricingPhase("Free", 0, "USD", it, 1) },
                ProductDetails.PricingPhase(price, micros, "USD", period, 0))))))

    /** Grants a purchase of the product: the store owns it, and its next checkout completes with it. */
    @JvmStatic
    @Synchronized
    fun grantPurchase(productId: String): Purchase {
        val purchase = Purchase(listOf(productId), UUID.randomUUID().toString(), System.currentTimeMillis(), false)
        purchases += purchase
        return purchase
    }

    @JvmStatic
    @Synchronized
    fun clear() {
        purchases.clear()
    }

    private fun ok() = BillingResult(BillingClient.BillingResponseCode.OK)

    internal class Client(private val purchasesUpdatedListener: PurchasesUpdatedListener) : BillingClient() {
        @Volatile
        private var connected = false

        override val isReady: Boolean
            get() = connected

        // Play Billing binds to the Play Store and reports setup later; this stub connects at once
        // and answers OK on the caller's thread.
        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(ok())
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            if (!connected) {
                return listener.onQueryPurchasesResponse(disconnected(), emptyList())
            }
            val owned = synchronized(StandInPlayStore) {
                purchases.filter { purchase ->
                    purchase.products.any { products[it]?.productType ?: BillingClient.ProductType.SUBS == params.productType }
                }
            }
            listener.onQueryPurchasesResponse(ok(), owned)
        }

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            if (!connected) {
                return listener.onProductDetailsResponse(disconnected(), emptyList())
            }
            val found = synchronized(StandInPlayStore) {
                params.productList.mapNotNull { wanted ->
                    products[wanted.productId]?.takeIf { it.productType == wanted.productType }
                }
            }
            listener.onProductDetailsResponse(ok(), found)
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            if (!connected) {
                return listener.onAcknowledgePurchaseResponse(disconnected())
            }
            val purchase = synchronized(StandInPlayStore) { purchases.firstOrNull { it.purchaseToken == params.purchaseToken } }
            if (purchase == null) {
                listener.onAcknowledgePurchaseResponse(
                    BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token")
                )
            } else {
                purchase.isAcknowledged = true
                listener.onAcknowledgePurchaseResponse(ok())
            }
        }

        // No purchase screen opens, and the listener hears before this returns: USER_CANCELED with
        // a null list unless grantPurchase holds a purchase of a requested product. Play Billing
        // calls it only after the user leaves checkout.
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            if (!connected) return disconnected()
            val ids = params.productDetailsParamsList.map { it.productDetails.productId }
            val granted = synchronized(StandInPlayStore) { purchases.filter { it.products.any(ids::contains) } }
            purchasesUpdatedListener.onPurchasesUpdated(
                if (granted.isEmpty()) BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "Unpaid") else ok(),
                granted.ifEmpty { null },
            )
            return ok()
        }

        private fun disconnected() =
            BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected")
    }
}
