package repository

/** The view models' name for SubscriptionRepository: the user's subscription state on Play Billing. */
class UserRepository(billingClientProvider: BillingClientProvider) : SubscriptionRepository(billingClientProvider)
