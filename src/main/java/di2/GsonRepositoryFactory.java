/*
 * Koin factory lambda that turns the Gson resolved from the scope into a Retrofit
 * GsonConverterFactory, so bodies are converted with that Gson's configuration.
 */
package di2;

import com.google.gson.Gson;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps the resolved Gson instance in a GsonConverterFactory.
 */
public final class GsonRepositoryFactory extends Lambda implements Function2 {
    public static final GsonRepositoryFactory INSTANCE = new GsonRepositoryFactory();

    public GsonRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // A Gson definition must be loaded in some module when this runs; Koin's get throws if
        // none is found, and no converter is produced.
        Gson gSon = (Gson) $this$factory.get(ee.s_2.a(Gson.class), null, null);
        e4.d_2.k(gSon, "gSon");
        return GsonConverterFactory.create(gSon);
    }
}
