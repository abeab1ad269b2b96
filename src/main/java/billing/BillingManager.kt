package billing

import repository.BillingClientProvider

/** The premium screen's access to Play Billing: the shared client and the purchase updates of its checkouts. */
class BillingManager(val billingClientProvider: BillingClientProvider) {
    /**
     * Both are getters, so each access asks the provider again.
     */
    val billingClient
        get() = billingClientProvider.billingClient

    val purchaseUpdates
        get() = billingClientProvider.purchaseUpdates
}
