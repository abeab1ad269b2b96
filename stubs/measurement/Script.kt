// Stand-ins for the Play-services measurement script runtime that R8 merged into app/util.ChannelFlows.
package measurement

import app.util.ScriptEvaluator

/** A script value with its string form. */
open class ScriptValue(private val text: String) {
    open fun stringValue(): String = text

    companion object {
        @JvmField
        val TRUE_VALUE = ScriptValue("true")

        @JvmField
        val FALSE_VALUE = ScriptValue("false")
    }
}

/** A string value. */
class ScriptString(@JvmField val value: String) : ScriptValue(value)

/** A callable value. */
abstract class ScriptFunction(name: String) : ScriptValue(name) {
    abstract fun call(evaluator: ScriptEvaluator, args: List<ScriptValue>): ScriptValue
}

/** An object with named members. */
open class ScriptObject(private val members: Map<String, ScriptValue>) : ScriptValue("[object Object]") {
    fun has(name: String): Boolean = members.containsKey(name)

    fun get(name: String): ScriptValue? = members[name]
}

/** Argument checks of built-in functions. */
object ArgumentChecks {
    @JvmStatic
    fun requireCount(name: String, count: Int, args: List<*>) {
        if (args.size != count) {
            throw IllegalArgumentException(
                String.format("%s operation requires %d parameters found %d", name, count, args.size)
            )
        }
    }
}
