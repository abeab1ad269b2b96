/*
 * Combines a split strategy that hands splitting to SplitIterator with a buffer output whose
 * consume, createBuffer and close all throw UnsupportedOperationException. It also supplies a
 * default value from the flag group's primary entry. The companion adds independent helpers:
 * exception chaining for a flow collector, clamped rounding, two small integer mappings and a
 * listener set controlled by a flag.
 */
package app.util

import config.ValueSupplier
import java.util.Collections
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.FlowCollector
import measurement.FlagGroup

open class FlowUtils : SplitStrategy, BufferOutput, ValueSupplier {

    override fun iterate(splitter: TextSplitter, sequence: CharSequence): Iterator<*> =
        SplitIterator(this, splitter, sequence)

    override fun consume(source: BufferSource) {
        throw UnsupportedOperationException()
    }

    override fun createBuffer(index: Int, kind: Int): BufferHandle {
        throw UnsupportedOperationException()
    }

    override fun close() {
        throw UnsupportedOperationException()
    }

    override fun defaultValue(): Any? {
        return FlagGroup.INSTANCE.get().primary()
    }

    companion object {
        @JvmField
        val INDEXED_ACTION = IndexedAction(1)

        @JvmField
        val INSTANCE = FlowUtils()

        // Runs the block; a failure it raises keeps the original cause attached as suppressed.
        @JvmStatic
        suspend fun <T> FlowCollector<T>.handleCatching(
            block: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                block(cause)
            } catch (e: Throwable) {
                // Skipping the case where cause is the same object avoids addSuppressed, which
                // throws IllegalArgumentException on self-suppression.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun Double.roundToInt(): Int {
            // Values outside the Int range clamp to its bounds, so infinities clamp too. Otherwise
            // Math.round rounds half up: 2.5 gives 3 and -2.5 gives -2.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        @JvmStatic
        fun toMappedCode(i: Int): Int {
            // Maps 0 through 3 to i + 1, so 2 gives 3. Any other input, such as -1 or 4, gives 0.
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> 0
            }
        }

        @JvmStatic
        fun findMatchingValue(i: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            // Returns i + 1 for i from 0 to 5, so 2 gives 3. Anything else, such as 6 or -1, falls
            // through to 1.
            for (value in values) {
                if (value - 1 == i) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun createListenerSet(listener: Any, executor: Executor): Set<ExecutorListener> {
            // When the flag is off, the result is an empty set, and no ExecutorListener is
            // created.
            if (ListenerFlags.ENABLED.get() as Boolean) {
                return Collections.singleton(ExecutorListener(listener, executor))
            }
            return Collections.emptySet()
        }
    }
}
