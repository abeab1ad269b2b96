package ixvelio.app.remove.network.model

import java.io.File

/**
 * An erase request: the session (or the preview to upload when it was lost), the mask of the earlier
 * erases, the brush mask and the selected objects.
 */
class EraseObjectModel {
    /**
     * All fields start null; the sender sets only those that apply to this erase.
     */
    var sessionId: String? = null
    var originalPreviewImage: File? = null
    var maskBase: File? = null
    var maskBrush: File? = null
    var maskObjects: List<MaskObject>? = null
}
