// Stand-in for a Play-services client singleton holder that R8 merged into app/util.ChannelFlows.
package client

import app.util.FeatureFlags

/** The client's shared objects. */
class ClientSingletons(@JvmField val flagReader: FlagReader) {
    companion object {
        @JvmField
        val INSTANCE = ClientSingletons(FlagReader(emptyMap()))
    }
}

/** Reads a flag: its set value, or its default when unset. */
class FlagReader(private val values: Map<FeatureFlags, Any?>) {
    fun read(flag: FeatureFlags): Any? = if (values.containsKey(flag)) values[flag] else flag.defaultValue
}
