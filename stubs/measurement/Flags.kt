// Stand-ins for Play-services measurement flag holders that R8 merged into app/util.
package measurement

import java.util.function.Supplier

/** A group of flag values. */
class FlagValues(private val values: List<Any?>) {
    /** How many values the group holds. */
    fun count(): Long = values.size.toLong()

    /** The first value, or null for an empty group. */
    fun primary(): Any? = values.firstOrNull()
}

/** Hands out the current flag values. */
class FlagGroup(private val values: FlagValues) {
    fun get(): FlagValues = values

    companion object {
        @JvmField
        val INSTANCE = FlagGroup(FlagValues(emptyList()))
    }
}

/** One flag's value. */
class FlagSet(private val value: Any?) {
    fun value(): Any? = value
}

/** Holds the supplier of the current flag set. */
class FlagStore(@JvmField val supplier: Supplier<FlagSet>) {
    companion object {
        @JvmField
        val INSTANCE = FlagStore { FlagSet(null) }
    }
}
