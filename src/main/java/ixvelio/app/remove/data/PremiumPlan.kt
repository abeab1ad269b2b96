package ixvelio.app.remove.data

/** One entry of the remote "PREMIUM_PLANS" list: a store product and whether it is the plan to recommend. */
data class PremiumPlan(val productId: String? = null, val isBest: Boolean? = null)
