package ixvelio.app.remove.data

/** The remote "AVAILABLE_TIERS" value; its fields are read where it is used. */
class AvailableTiersConfig {
    companion object {
        /**
         * One shared instance; the class holds no state.
         */
        val defaultConfig = AvailableTiersConfig()
    }
}
