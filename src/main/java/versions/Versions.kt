package versions

/**
 * A dotted version such as "3.1.0", compared part by part ("3.10" > "3.9"; missing parts count as 0).
 * Text that is not a number, like "" for an unset remote value, reads as 0.
 */
class Version(private val parts: List<Int>) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            // The shorter list is padded with 0, so "3.1" equals "3.1.0" and "3.10" beats "3.9"
            // because 10 > 9.
            val compared = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (compared != 0) return compared
        }
        return 0
    }

    override fun toString() = parts.joinToString(".")
}

fun parseVersion(text: String): Version =
    Version(text.trim().split('.').map { part -> part.trim().toIntOrNull() ?: 0 })
