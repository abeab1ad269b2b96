/*
 * Koin factory lambda that supplies a Gson with default settings, built fresh on every resolution.
 */
package di2;

import com.google.gson.GsonBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the Gson instance from a fresh GsonBuilder.
 */
public final class GsonFactory extends Lambda implements Function2 {
    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // No options are set on the builder, so the result has Gson's defaults; custom type
        // adapters or a naming policy would have to be added before create().
        return new GsonBuilder().create();
    }
}
