package di2;

/**
 * Holds the module with every view model definition.
 */
public final class ViewModelModule {
    public static final ig.a_2 module = androidx.lifecycle.c0_2.f(false, ViewModelModuleDefinition.INSTANCE, 1);
}
