package subscription

/** Progress of a purchase or restore, as the premium screen reacts to it. */
enum class PurchaseEvent { None, Restored, Processing, Failed, Success }
