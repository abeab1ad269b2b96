package billing

/** A subscription as the premium screen shows it, built from the store's product details. */
data class ProductPlan(
    val productId: String,
    val price: String,
    val hasTrial: Boolean,
    val trialDays: String,
    val trialPeriodName: String,
    val offerToken: String? = null,
)
