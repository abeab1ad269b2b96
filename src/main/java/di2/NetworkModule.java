/*
 * Koin module for networking, built once at class load from NetworkModuleDefinition.
 */
package di2;

public final class NetworkModule {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, NetworkModuleDefinition.INSTANCE);
}
