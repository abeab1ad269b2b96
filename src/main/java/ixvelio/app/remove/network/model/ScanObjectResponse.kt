package ixvelio.app.remove.network.model

/** The detection answer: the editing session and the objects found in the preview. */
data class ScanObjectResponse(
    val sessionId: String = "",
    val objects: List<DetectObjectModel> = emptyList(),
)
