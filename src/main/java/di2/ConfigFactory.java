/*
 * Koin factory lambda that creates a new HttpLoggingInterceptor each time the network module
 * resolves that type, with logging switched off.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Supplies the HttpLoggingInterceptor registered in the network module.
 */
public final class ConfigFactory extends Lambda implements Function2 {
    /**
     * Shared stateless instance that NetworkModuleDefinition hands to the HttpLoggingInterceptor
     * BeanDefinition.
     */
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public ConfigFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // The definition is Kind.Factory, so each resolution gets a separate interceptor; the
        // scope and parameters go to e4.d_2.k and are otherwise unused.
        HttpLoggingInterceptor builder = new HttpLoggingInterceptor();
        // Sets level NONE on every interceptor handed out.
        builder.setLevel(HttpLoggingInterceptor.Level.NONE);
        return builder;
    }
}
