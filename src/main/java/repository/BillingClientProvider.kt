/*
 * The listener set at build time forwards each checkout's result and purchases as a pair into a
 * shared flow, which collectors read as purchaseUpdates.
 */
package repository

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Builds and holds the app's one BillingClient; purchase updates from checkouts come out of purchaseUpdates. */
class BillingClientProvider(context: Context) {

    /**
     * tryEmit never suspends: with no collector a pair is lost, and up to 8 pairs can wait for
     * slow collectors before later ones are rejected.
     */
    private val purchaseUpdatesChannel = MutableSharedFlow<Pair<BillingResult, List<Purchase>?>>(extraBufferCapacity = 8)
    val purchaseUpdates: SharedFlow<Pair<BillingResult, List<Purchase>?>> = purchaseUpdatesChannel.asSharedFlow()

    val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(PurchasesUpdatedListener { billingResult, purchases ->
            purchaseUpdatesChannel.tryEmit(billingResult to purchases)
        })
        .enablePendingPurchases()
        .build()
}
