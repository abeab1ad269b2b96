package ixvelio.app.remove.network.model

/** The restyle answer (its fields are read by the restyle screen): image, the restyled image, base64. */
data class RestyleImageResponse(val image: String? = null)
