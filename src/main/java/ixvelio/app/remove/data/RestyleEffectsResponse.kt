package ixvelio.app.remove.data

/**
 * The restyle styles list (api/v1/restyle/styles); its fields are read by the restyle screen. A style's id is the
 * value sent as the restyle call's "transformerType".
 */
data class RestyleEffectsResponse(val styles: List<Style> = emptyList()) {
    /**
     * Every field has a default, so Style() can be built without arguments.
     */
    data class Style(val id: String = "", val name: String = "")
}
