// Stand-in for Google Play Billing (not served here): the in-memory store behind BillingClient. It
// starts empty; only a test's own calls add products (addProduct) or grant a purchase (grantPurchase).
package com.android.billingclient.api

import java.util.UUID

object StandInPlayStore {
    private val products = linkedMapOf<String, ProductDetails>()
    private val purchases = mutableListOf<Purchase>()

    @JvmStatic
    @Synchronized
    fun addProduct(details: ProductDetails) {
        products[details.productId] = details
    }

    /** Grants a purchase of the product, as a completed checkout would; returns it. */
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
        products.clear()
        purchases.clear()
    }

    private fun ok() = BillingResult(BillingClient.BillingResponseCode.OK)

    internal class Client(private val purchasesUpdatedListener: PurchasesUpdatedListener) : BillingClient() {
        @Volatile
        private var connected = false

        override val isReady: Boolean
            get() = connected

        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(ok())
        }

        override fun endConnection() {
            connected = false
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

        private fun disconnected() =
            BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected")
    }
}
