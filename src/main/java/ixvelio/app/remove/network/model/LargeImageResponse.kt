package ixvelio.app.remove.network.model

/** The full-size result, base64. */
data class LargeImageResponse(val largeImageToSave: String? = null)
