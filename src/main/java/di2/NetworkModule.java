package di2;

/**
 * Holds the module with the network, cache and token bindings.
 */
public final class NetworkModule {
    public static final ig.a_2 module = androidx.lifecycle.c0_2.f(false, NetworkModuleDefinition.INSTANCE, 1);
}
