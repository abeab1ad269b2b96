/*
 * Wraps a Google Play Billing client in suspend functions for subscription work. Each query first
 * calls connect(), which starts a connection only when the client is not ready and suspends until
 * the connection listener resumes it; a false result makes the query return null. Callback-based
 * billing calls are bridged with suspendCancellableCoroutine and small listener classes that
 * resume the waiting coroutine. The client is taken from the provider once at construction and
 * shared by every call.
 */
package repository

import billing.ProductPlan
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ixvelio.app.remove.error.AcknowledgeFailedException
import timber.log.Timber

open class SubscriptionRepository(billingClientProvider: BillingClientProvider) {

    private val billingClient = billingClientProvider.billingClient

    /**
     * Returns true at once when the client is already ready; otherwise the Boolean comes from the
     * connection listener.
     */
    suspend fun connect() = if (!billingClient.isReady) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            billingClient.startConnection(BillingConnectionListener(continuation))
        }
    } else {
        true
    }

    suspend fun getSubscriptions(productIds: List<String>): SubscriptionResult<List<ProductPlan>>? {
        val connected = connect()
        if (!connected) {
            return null
        }

        val billingResult: ProductDetailsResult = queryProductDetails(billingClient, productIds)
        // Response code 0 is BillingResponseCode.OK. Under OK, a null details list becomes an
        // empty Success; any other code is logged with its debug message and reported as Failure.
        return if (billingResult.billingResult.responseCode == 0) {
            SubscriptionResult.Success(billingResult.productDetailsList ?: emptyList())
        } else {
            Timber.tag("LogService").e(
                null as Throwable?,
                "unable to get subscription ${billingResult.billingResult.debugMessage}"
            )
            SubscriptionResult.Failure
        }
    }

    suspend fun getPurchases(packageName: String): List<Pair<Purchase, ProductPlan?>>? {
        val connected = connect()
        if (!connected) {
            return null
        }
        val purchases: List<Purchase>? = suspendCancellableCoroutine {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            val listener = PurchasesCallback(it)
            billingClient.queryPurchasesAsync(params, listener)
        }
        // Each purchase contributes its first product id, or an empty string when it has none, so
        // the id list matches the purchases one to one. No purchases, or a null result, returns an
        // empty list before any details query is made.
        val productIds = purchases?.map { it.products.firstOrNull() ?: "" } ?: emptyList()
        if (productIds.isEmpty()) {
            return emptyList()
        }
        val billingResult: ProductDetailsResult =
            queryProductDetails(billingClient, productIds)
        val productDetailList = billingResult.productDetailsList
        // Each purchase is paired with the details entry whose productId equals its first product,
        // or with null when none matches or no list came back. The details response code is not
        // consulted. For example, purchases for p1 and p2 with details only for p1 give [(p1,
        // plan), (p2, null)].
        return purchases?.map { purchase ->
            purchase to productDetailList?.firstOrNull {
                it.productId == purchase.products.firstOrNull()
            }
        }
    }

    /**
     * Returns the BillingResult whatever its code, so callers must check responseCode themselves;
     * AcknowledgeCallback only logs non-OK results.
     */
    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = suspendCancellableCoroutine {
        val continuation = it
        val listener = AcknowledgeCallback(continuation)
        billingClient.acknowledgePurchase(params, listener)
    }

    private class AcknowledgeCallback(private val continuation: CancellableContinuation<BillingResult>) :
        AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode != 0) {
                Timber.e(
                    AcknowledgeFailedException(
                        "Unable to get products ${billingResult.responseCode} ${billingResult.debugMessage}"
                    )
                )
            }
            // The isActive check skips resuming a coroutine that was already cancelled or
            // completed. The empty onCancellation lambda means there is nothing to clean up.
            if (continuation.isActive) {
                continuation.resume(billingResult) { }
            }
        }
    }
}
