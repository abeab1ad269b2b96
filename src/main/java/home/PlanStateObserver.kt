package home

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import premium.PremiumPlanState

/**
 * Renders the premium screen's plan state: code 2 (premium) hides the plans and the subscribe button and offers
 * subscription management; code 1 (free) shows the plans and offers restoring a purchase.
 */
class PlanStateObserver(private val activity: PremiumPlanActivity) : Observer<PremiumPlanState.ScreenState> {
    override fun onChanged(value: PremiumPlanState.ScreenState) {
        val binding = activity.binding
        // Any code other than 2 counts as free, not only 1.
        val premium = value.code == 2
        // The plans and the subscribe button show and hide together.
        binding.rvSubscription.isVisible = !premium
        binding.btnSubscribe.isVisible = !premium
        binding.tvSubscriptionAction.setText(
            if (premium) R.string.premium_plan_manage_subscription else R.string.premium_plan_restore_purchase,
        )
        if (premium) binding.tvPurchaseGuideline.setText(R.string.premium_plan_premium_active)
    }
}
