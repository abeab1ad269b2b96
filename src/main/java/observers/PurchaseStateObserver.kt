package observers

import androidx.lifecycle.Observer
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import premium.PremiumPlanState

/** A change of the premium state (the subscribed product id, null while free) redraws the plan state. */
class PurchaseStateObserver(private val activity: PremiumPlanActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Code 2 marks a premium user and 1 a free one, as ScreenState defines.
        activity.viewModel.planState.value = PremiumPlanState.ScreenState(if (value != null) 2 else 1, value)
    }
}
