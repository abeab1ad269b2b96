package billing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import premium.PremiumPlanState

/** The restore of purchases that the premium screen's restore action launches in the view model's scope. */
class PurchaseRestoreJob(private val viewModel: PremiumPlanState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until restorePurchase returns, in the launching coroutine.
        viewModel.restorePurchase()
    }
}
