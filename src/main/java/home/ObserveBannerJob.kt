/*
 * Suspend job that keeps the pro badge and the unlock-pro banner visible exactly while the premium
 * product id is null. It re-collects each time HomeActivity is started.
 */
package home

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.PurchaseManager
import ixvelio.app.remove.screen.home.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** While home is started, the pro badge and the unlock-pro banner show for free users only. */
class ObserveBannerJob(private val activity: HomeActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PurchaseManager.premiumProduct.collect { productId ->
                activity.binding.ivProBadge.isVisible = productId == null
                // A null id means no premium product, so both views show; any id hides both.
                activity.binding.ivUnlockProBanner.root.isVisible = productId == null
            }
        }
    }
}
