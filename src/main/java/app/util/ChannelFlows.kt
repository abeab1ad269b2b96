/*
 * Provides static helpers for flows, channels, executor choice and script calls, on a class that
 * also serves as a listener event, value supplier and task callback. The file-level suppression
 * lets the code reach internal kotlinx.coroutines classes such as ChannelFlowOperatorImpl,
 * FusibleFlow and AbortFlowException. buffer normalises capacity and overflow, then fuses or wraps
 * the flow. transformAndCollect depends on buffer to give its transform-latest flow a rendezvous
 * buffer. collectFlow and first both wrap collect: one sorts failures into upstream and
 * downstream, and the other stops after one element by throwing an abort owned by its own
 * collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import client.ClientSingletons
import common.Checks
import config.ValueSupplier
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow as readOnlyStateFlow
import kotlinx.coroutines.flow.consumeAsFlow as consumingFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.receiveAsFlow as receivingFlow
import measurement.ArgumentChecks
import measurement.FlagGroup
import measurement.ScriptFunction
import measurement.ScriptObject
import measurement.ScriptString
import measurement.ScriptValue
import setup.Settings
import tasks.Task
import tasks.TaskCallback

open class ChannelFlows() : ListenerEvent, ValueSupplier, TaskCallback {

    constructor(settings: Settings) : this()

    /**
     * Casts the listener to EventListener before calling it, so any other listener type fails here
     * with a ClassCastException.
     */
    override fun dispatch(listener: Any?) {
        (listener as EventListener).onEvent()
    }

    override fun onComplete(task: Task): Any? {
        return null
    }

    /**
     * Converts the flag group's count to an Int and supplies it as the default value.
     */
    override fun defaultValue(): Any? {
        return FlagGroup.INSTANCE.get().count().toInt()
    }

    companion object {
        @JvmField
        var checks: Checks? = null

        @JvmField
        val INSTANCE = ChannelFlows()

        @JvmField
        val CONFLATED_FACTORY = IndexedFactory(1)

        @JvmField
        val RENDEZVOUS_INSTANCE = ChannelFlows()

        @JvmField
        val UNLIMITED_INSTANCE = ChannelFlows()

        /**
         * Exposes the mutable state flow as a read-only StateFlow view, so holders of the result
         * cannot set its value.
         */
        @JvmStatic
        fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> =
            readOnlyStateFlow()

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun <T> Flow<T>.buffer(
            capacity: Int = Channel.BUFFERED,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
        ): Flow<T> {
            // Rejects any negative capacity other than the BUFFERED and CONFLATED markers, for
            // example -5, with an IllegalArgumentException.
            require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
                "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
            }
            require(capacity != Channel.CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            // conflate is a cheaper way to buffer only one element
            var size = capacity
            var overflow = onBufferOverflow
            // CONFLATED is rewritten to capacity 0 with DROP_OLDEST. This pairing only works
            // because the check above forced the overflow to SUSPEND.
            if (size == Channel.CONFLATED) {
                overflow = BufferOverflow.DROP_OLDEST
                size = 0
            }
            // Fusible flows merge the new capacity and overflow into themselves. Any other flow is
            // wrapped in a channel-backed operator.
            if (this is FusibleFlow) return fuse(capacity = size, onBufferOverflow = overflow)
            return ChannelFlowOperatorImpl(
                this,
                capacity = size,
                onBufferOverflow = overflow
            )
        }

        // Returns the upstream failure, or null when the flow completed normally.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> Flow<T>.collectFlow(collector: FlowCollector<T>): Throwable? {
            // Records the exception thrown by the downstream emit. The catch below can then tell a
            // downstream failure from an upstream one.
            var fromDownstream: Throwable? = null
            try {
                collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // An exception identical to the downstream failure is rethrown unchanged. So is
                // one that is the current job's own cancellation exception.
                if (!(downstream != null && downstream == e)) {
                    val job = coroutineContext[Job]
                    val cancelledByJob =
                        job != null && job.isCancelled && job.getCancellationException() == e
                    if (!cancelledByJob) {
                        // No downstream failure means the flow itself failed, so the error is
                        // returned to the caller instead of thrown.
                        if (downstream == null) {
                            return e
                        }
                        // When both sides failed, a cancellation is attached to the real
                        // downstream error. Any other upstream error is thrown with the downstream
                        // error suppressed.
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        suspend fun <T> Flow<T>.transformAndCollect(action: suspend (T) -> Unit) {
            // Each value runs action and emits its Unit result. Under transform-latest semantics,
            // a new upstream value cancels an action still running for the previous one.
            val transform: suspend FlowCollector<Unit>.(T) -> Unit = { value -> emit(action(value)) }
            // The companion's buffer fuses this fusible flow to capacity 0. NopCollector discards
            // the Unit emissions, so only the actions' side effects remain.
            ChannelFlowTransformLatest(transform, this)
                .buffer(0)
                .collect(NopCollector)
        }

        /**
         * consumeAsFlow allows a single collection and cancels the channel when that collection
         * ends.
         */
        @JvmStatic
        fun <T> ReceiveChannel<T>.produceFlow(): Flow<T> =
            consumingFlow()

        @JvmStatic
        suspend fun <T> Flow<T>.first(): T {
            // The sentinel tells "no element seen" apart from a genuine null element.
            var result: Any? = Sentinels.NO_VALUE
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    throw AbortFlowException(this)
                }
            }
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                // An abort owned by another collector, such as a nested first call, belongs to
                // that caller and is rethrown.
                if (e.owner !== collector) {
                    throw e
                }
            }
            // An upstream that completes without emitting leaves the sentinel in place and ends in
            // NoSuchElementException.
            if (result === Sentinels.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        /**
         * receiveAsFlow allows several collectors, each taking different elements, and does not
         * cancel the channel when collection ends.
         */
        @JvmStatic
        fun <T> ReceiveChannel<T>.toChannelFlow(): Flow<T> =
            receivingFlow()

        @JvmStatic
        fun selectDefaultPolicy(): TaskExecutor {
            val client = ClientSingletons.INSTANCE
            // PRIMARY takes precedence over SECONDARY, and DEFAULT applies only when neither flag
            // is set. A flag value that is not a Boolean makes the cast throw.
            if (client.flagReader.read(FeatureFlags.PRIMARY_EXECUTOR_ENABLED) as Boolean) {
                return TaskExecutors.PRIMARY
            }
            if (client.flagReader.read(FeatureFlags.SECONDARY_EXECUTOR_ENABLED) as Boolean) {
                return TaskExecutors.SECONDARY
            }
            return TaskExecutors.DEFAULT
        }

        @JvmStatic
        fun invokeFunctionOrHasOwn(
            target: ScriptObject,
            name: ScriptValue,
            evaluator: ScriptEvaluator,
            args: List<ScriptValue>
        ): ScriptValue {
            // The name must be a ScriptString, or the cast throws.
            val functionName = name as ScriptString
            // A real member always wins, including one called hasOwnProperty. It must be a
            // ScriptFunction, and it is called with the evaluator and the unevaluated args.
            if (target.has(functionName.value)) {
                val member = target.get(functionName.value)
                if (member !is ScriptFunction) {
                    throw IllegalArgumentException(String.format("%s is not a function", functionName.value))
                }
                return member.call(evaluator, args)
            }
            // Without a matching member, only hasOwnProperty is handled here. It takes one
            // argument, which is evaluated and converted to a string before the key lookup.
            if ("hasOwnProperty" != functionName.value) {
                throw IllegalArgumentException(String.format("Object has no function %s", functionName.value))
            }
            ArgumentChecks.requireCount("hasOwnProperty", 1, args)
            return if (target.has(evaluator.evaluate(args[0]).stringValue())) {
                ScriptValue.TRUE_VALUE
            } else {
                ScriptValue.FALSE_VALUE
            }
        }
    }
}
