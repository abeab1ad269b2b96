package billing

/** The premium check under the name the save-finish dialog uses; the state itself is PurchaseManager's. */
object PremiumManager {
    /**
     * Reads the current state on every call; nothing is cached here.
     */
    fun isPremium(): Boolean = PurchaseManager.isPremiumUser()
}
