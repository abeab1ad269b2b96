package ixvelio.app.remove.network.model

import java.io.File

/** A detection request: the session to scan, or, when the session is lost, the preview image to upload. */
class ScanObjectModel {
    /**
     * Both start null, and a request sets the one it needs.
     */
    var originalPreviewImage: File? = null
    var sessionId: String? = null
}
