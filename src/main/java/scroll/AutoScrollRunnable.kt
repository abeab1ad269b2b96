package scroll

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Scrolls the premium screen down so the plan list and the subscribe button are in view. */
class AutoScrollRunnable(private val activity: PremiumPlanActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        // Scrolls to the top of the plan list; the horizontal position stays 0.
        binding.scrollView.smoothScrollTo(0, binding.rvSubscription.top)
    }
}
