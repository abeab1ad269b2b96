/*
 * Koin module for view models, built once at class load from ViewModelModuleDefinition.
 */
package di2;

public final class ViewModelModule {
    public static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, ViewModelModuleDefinition.INSTANCE);
}
