// Stand-in for Google Play Billing (not served here): one purchase the store holds.
package com.android.billingclient.api

class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    isAcknowledged: Boolean,
) {
    var isAcknowledged: Boolean = isAcknowledged
        internal set

    /**
     * Always PURCHASED in this stub. The library can also report a pending purchase.
     */
    val purchaseState: Int
        get() = PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
    }
}
