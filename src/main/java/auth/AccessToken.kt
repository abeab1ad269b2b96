package auth

/** A signed bearer JWT for the API and when it expires (milliseconds since the epoch). */
class AccessToken(@JvmField val token: String, @JvmField val expiredAt: Long)
