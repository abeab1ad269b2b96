package repository

import ixvelio.app.remove.data.PremiumPlan

/** The premium screen's name for the remote "PREMIUM_PLANS" list; served by RemoteConfigRepository. */
object PlanRepository {
    /**
     * Null passes through; the premium screen reads it as no plans.
     */
    fun premiumPlans(): List<PremiumPlan>? = RemoteConfigRepository.getPremiumPlans()
}
