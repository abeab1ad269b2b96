// Stand-ins for library internals (Play-services/Firebase flag suppliers, a ListenerSet event, Guava's splitter,
// ExoPlayer's extractor output, the measurement script runtime) that R8 merged into ChannelFlows, FlowUtils and
// DeviceUtils. Only the members those files use or implement.
package app.util

import java.util.concurrent.Executor

/** An event that a listener set hands to each of its listeners. */
interface ListenerEvent {
    fun dispatch(listener: Any?)
}

/** A listener told of an event. */
interface EventListener {
    fun onEvent()
}

/** A factory keyed by an index. */
class IndexedFactory(@JvmField val index: Int)

/** An action keyed by an index. */
class IndexedAction(@JvmField val index: Int)

/** Sentinel values that can't be mistaken for a collected value (null included). */
object Sentinels {
    @JvmField
    val NO_VALUE = Any()
}

/** The executor a task runs on. */
interface TaskExecutor

/** The three executor policies. */
enum class TaskExecutors : TaskExecutor { PRIMARY, SECONDARY, DEFAULT }

/** Feature flags with their defaults (read through client.FlagReader). */
enum class FeatureFlags(@JvmField val defaultValue: Any?) {
    PRIMARY_EXECUTOR_ENABLED(false),
    SECONDARY_EXECUTOR_ENABLED(false)
}

/** Listener flags with their values. */
enum class ListenerFlags(private val value: Any?) {
    ENABLED(false);

    fun get(): Any? = value
}

/** A listener bound to the executor it is called on. */
data class ExecutorListener(val listener: Any, val executor: Executor)

/** Evaluates script values; a literal value evaluates to itself. */
open class ScriptEvaluator {
    open fun evaluate(value: measurement.ScriptValue): measurement.ScriptValue = value
}

/** Splits a text around a separator. */
class TextSplitter(@JvmField val separator: String)

/** How a text is split into pieces by a splitter. */
interface SplitStrategy {
    fun iterate(splitter: TextSplitter, sequence: CharSequence): Iterator<*>
}

/** Iterates the pieces of a text between the splitter's separators. */
class SplitIterator(
    @JvmField val strategy: SplitStrategy,
    splitter: TextSplitter,
    sequence: CharSequence
) : Iterator<String> {
    /**
     * Every piece is kept, empty ones included, and strategy is never used; Guava's Splitter can
     * also trim, omit empty pieces and limit.
     */
    private val pieces = sequence.split(splitter.separator).iterator()

    override fun hasNext(): Boolean = pieces.hasNext()

    override fun next(): String = pieces.next()
}

/** A source of buffered data. */
interface BufferSource

/** A handle on one buffer of an output. */
interface BufferHandle

/** An output that reads sources into indexed buffers. */
interface BufferOutput {
    fun consume(source: BufferSource)

    fun createBuffer(index: Int, kind: Int): BufferHandle

    fun close()
}
