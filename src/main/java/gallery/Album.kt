package gallery

/**
 * One MediaStore bucket. A null name stands for the all-photos album (the picker then shows its own title).
 */
data class Album(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val count: Int,
) {
    /**
     * These return id and name unchanged, just under other names.
     */
    val albumId: String get() = id
    val displayName: String? get() = name
}
