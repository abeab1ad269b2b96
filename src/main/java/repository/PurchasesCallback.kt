/*
 * Bridges the billing client's purchases query to a suspended coroutine. A non-OK response is
 * logged with its debug message and becomes null.
 */
package repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/** Resumes with the purchases found, or null when the query failed. */
class PurchasesCallback(private val continuation: CancellableContinuation<List<Purchase>?>) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // An empty list means the query worked and found no purchases, unlike null.
        val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases
        } else {
            Timber.tag("LogService").e(null as Throwable?, "unable to get purchases ${billingResult.debugMessage}")
            null
        }
        // A coroutine cancelled while waiting is not resumed.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
