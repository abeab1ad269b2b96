/*
 * Koin factory lambda that builds a new ConnectivityInterceptor from the Application each time the
 * Interceptor definition is resolved.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import android.app.Application;

/**
 * Despite its name, this factory supplies the ConnectivityInterceptor registered as Interceptor.
 */
public final class PreferencesFactory extends Lambda implements Function2 {
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // androidApplication() returns the Application Koin was started with and fails if Koin was
        // started without an Android context.
        Application context = ModuleExtKt.androidApplication($this$factory);
        e4.d_2.k(context, "context");
        // ConnectivityInterceptor has no import, so it lives in this package; callers see the
        // result only as Interceptor.
        return new ConnectivityInterceptor(context);
    }
}
