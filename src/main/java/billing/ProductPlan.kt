package billing

import com.android.billingclient.api.ProductDetails

/**
 * A subscription plan as the premium screen shows it, built from the store's product details.
 * trialDays is the store's trial length in days as text ("" without a trial); trialPeriodName names the billing
 * period that the price is charged for ("Month", "Year"...).
 */
data class ProductPlan(
    val productId: String,
    val price: String,
    val hasTrial: Boolean,
    val trialDays: String,
    val trialPeriodName: String,
    val productDetails: ProductDetails,
    val offerToken: String? = null,
)
