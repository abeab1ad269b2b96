/*
 * Suspend job that collects the premium product while HomeActivity is at least started. As soon as
 * a product id appears, it clears the three ad fields of AdsService.
 */
package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.PurchaseManager
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** While home is started, a user who becomes premium drops the ads already loaded for later. */
class ObserveAdJob(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle restarts the collection each time the activity reaches STARTED and
        // cancels it when the activity drops below. It returns only once the activity is
        // destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PurchaseManager.premiumProduct.collect { productId ->
                if (productId != null) {
                    AdsService.interstitialOnRemove = null
                    AdsService.nativeAd = null
                    AdsService.savedImageNativeAd = null
                }
            }
        }
    }
}
