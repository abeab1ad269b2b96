package repository

import billing.ProductPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The outcome of a product details query, with each product as a plan. */
data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductPlan>?)

/** Asks the store for the subscriptions of these ids. */
suspend fun queryProductDetails(billingClient: BillingClient, productIds: List<String>): ProductDetailsResult {
    val params = QueryProductDetailsParams.newBuilder()
        .setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        })
        .build()
    /**
     * If the caller is cancelled, the wait ends, and the isActive check drops a result that
     * arrives later.
     */
    return suspendCancellableCoroutine { continuation ->
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (continuation.isActive) {
                // Every product becomes a plan; a product with no offers gets an empty price and
                // no trial.
                continuation.resume(ProductDetailsResult(billingResult, productDetailsList.map { it.toProductPlan() }))
            }
        }
    }
}

/**
 * The plan of a subscription: the offer with a free trial when there is one, else the first; its price is
 * the recurring (last) phase's, its trial the free phase's length.
 */
private fun ProductDetails.toProductPlan(): ProductPlan {
    val offers = subscriptionOfferDetails.orEmpty()
    // An offer with a zero-price phase is taken to be the trial offer.
    val offer = offers.firstOrNull { o -> o.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } }
        ?: offers.firstOrNull()
    val phases = offer?.pricingPhases?.pricingPhaseList.orEmpty()
    val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
    // Phases [P1W free, P1M 4.99] give price 4.99, a 7-day trial and the name "Month".
    val recurring = phases.lastOrNull()
    return ProductPlan(
        productId = productId,
        price = recurring?.formattedPrice.orEmpty(),
        hasTrial = trial != null,
        trialDays = trial?.let { periodDays(it.billingPeriod).toString() }.orEmpty(),
        trialPeriodName = recurring?.let { periodName(it.billingPeriod) }.orEmpty(),
        productDetails = this,
        offerToken = offer?.offerToken,
    )
}

/** Days in an ISO 8601 period such as "P3D", "P1W" or "P1M" (a month counts 30 days, a year 365). */
private fun periodDays(period: String): Int =
    Regex("(\\d+)([DWMY])").findAll(period).sumOf { match ->
        val count = match.groupValues[1].toInt()
        when (match.groupValues[2]) {
            "W" -> count * 7
            "M" -> count * 30
            "Y" -> count * 365
            else -> count
        }
    }

/** The unit of a one-unit period: "P1W" is "Week", "P1M" "Month", "P1Y" "Year"; others are shown as they are. */
private fun periodName(period: String): String = when (period) {
    "P1D" -> "Day"
    "P1W" -> "Week"
    "P1M" -> "Month"
    "P3M" -> "3 months"
    "P6M" -> "6 months"
    "P1Y" -> "Year"
    else -> period
}
