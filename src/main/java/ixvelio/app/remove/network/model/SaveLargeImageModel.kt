package ixvelio.app.remove.network.model

import java.io.File

/** A full-size save request: the erased preview, the original (until the server holds it), the mask and the session. */
class SaveLargeImageModel {
    /**
     * All fields start null; the sender fills what applies to this save.
     */
    var previewImageFile: File? = null
    var originalImageFile: File? = null
    var previewMask: File? = null
    var sessionId: String? = null
}
