package ixvelio.app.remove.network.model

/** A selected object sent for erasing: its box in whole preview pixels and its mask (base64 PNG). */
data class MaskObject(val box: List<Int>, val mask: String?)
