package repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes with true once the billing client is connected, false when the setup fails or the service disconnects first. */
class BillingConnectionListener(private val continuation: CancellableContinuation<Boolean>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Ignores a callback that comes after the continuation was resumed or cancelled, since
        // resuming twice throws.
        if (continuation.isActive) {
            continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
