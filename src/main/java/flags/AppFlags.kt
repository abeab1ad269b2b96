package flags

/** Process-wide flags. */
object AppFlags {
    /** True while the home screen exists. */
    var homeActive: Boolean = false
}
