package ixvelio.app.remove.network.model

import android.graphics.RectF

/**
 * One detected object: its box [left, top, right, bottom] in preview pixels, its mask (base64 PNG) and its
 * type. maskImageBase64 is filled on the device with the crop of the object.
 */
data class DetectObjectModel(
    val maskId: String = "",
    val type: String = "",
    val box: List<Float> = emptyList(),
    val mask: String? = null,
    var maskImageBase64: String? = null,
) {
    /**
     * The RectF is built anew at each read. box needs at least four entries, or this throws
     * IndexOutOfBoundsException.
     */
    val rectF: RectF
        get() = RectF(box[0], box[1], box[2], box[3])
}
