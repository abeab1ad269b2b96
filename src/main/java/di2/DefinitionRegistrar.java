package di2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

import java.util.Collections;

/**
 * Adds definitions to a Koin 3.1 module, as the inlined {@code factory { }} / {@code single { }} DSL does.
 */
public final class DefinitionRegistrar {
    private DefinitionRegistrar() {}

    /** The tail of {@code factory { }}: a new instance on every lookup of indexKey. */
    public static void register(BeanDefinition definition, Module module, String indexKey, boolean allowOverride) {
        // With allowOverride false, Koin rejects a second definition under the same key instead of
        // replacing the first.
        module.saveMapping(indexKey, new FactoryInstanceFactory<>(definition), allowOverride);
    }

    /** {@code factory<T> { }} in the root scope. */
    public static <T> void factory(Module module, Class<T> type, Function2<? super Scope, ? super ParametersHolder, ? extends T> create) {
        BeanDefinition<T> definition = definition(type, Kind.Factory, create);
        register(definition, module, key(definition), false);
    }

    /** {@code single<T> { }} in the root scope: one instance, made on the first lookup. */
    public static <T> void single(Module module, Class<T> type, Function2<? super Scope, ? super ParametersHolder, ? extends T> create) {
        BeanDefinition<T> definition = definition(type, Kind.Singleton, create);
        // Made lazily on the first lookup and then shared by every later lookup.
        module.saveMapping(key(definition), new SingleInstanceFactory<>(definition), false);
    }

    private static <T> BeanDefinition<T> definition(Class<T> type, Kind kind, Function2<? super Scope, ? super ParametersHolder, ? extends T> create) {
        // Root scope, no qualifier and no secondary types, so a lookup must ask for exactly type.
        return new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(type), null, create, kind, Collections.emptyList());
    }

    private static String key(BeanDefinition<?> definition) {
        // The key is built from type, no qualifier and scope, so registering one type twice in a
        // module collides here.
        return BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, definition.getScopeQualifier());
    }
}
