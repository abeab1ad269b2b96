package ixvelio.app.remove.error

/** Play Billing refused to acknowledge a purchase. */
class AcknowledgeFailedException(message: String) : Exception(message)
