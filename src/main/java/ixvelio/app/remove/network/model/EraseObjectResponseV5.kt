package ixvelio.app.remove.network.model

/**
 * The erase answer: the session and the edited image. deletedIds is kept on the device: the ids of the
 * objects this erase removed.
 */
data class EraseObjectResponseV5(
    val sessionId: String? = null,
    val editedImage: EditedImage? = null,
    val deletedIds: MutableList<String> = mutableListOf(),
) {
    /** image: the erased preview, mask: everything erased so far; both base64. */
    data class EditedImage(
        val imageId: String? = null,
        val image: String? = null,
        val mask: String? = null,
    )
}
