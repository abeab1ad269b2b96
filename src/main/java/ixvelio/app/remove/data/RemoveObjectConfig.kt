package ixvelio.app.remove.data

/** The remote "REMOVE_OBJECT_CONFIG" value: the preview size the editor works on. */
data class RemoveObjectConfig(val standardDimension: Int? = null) {
    companion object {
        /**
         * The underscore in default_ breaks the property naming lint rule, hence the suppression.
         */
        @Suppress("ObjectPropertyName")
        val default_ = RemoveObjectConfig(standardDimension = 1200)
    }
}
