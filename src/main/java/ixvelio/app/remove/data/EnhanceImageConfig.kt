package ixvelio.app.remove.data

/** The remote "ENHANCE_IMAGE_CONFIG" value; its fields are read where it is used. */
class EnhanceImageConfig {
    companion object {
        /**
         * One shared instance; the class holds no state.
         */
        val defaultConfig = EnhanceImageConfig()
    }
}
