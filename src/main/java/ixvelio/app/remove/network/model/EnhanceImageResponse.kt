package ixvelio.app.remove.network.model

/** The enhance answer (its fields are read by the enhance screen): image, the enhanced image, base64. */
data class EnhanceImageResponse(val image: String? = null)
