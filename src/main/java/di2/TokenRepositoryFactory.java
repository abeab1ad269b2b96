/*
 * Koin factory lambda that builds a new TokenProvider from the KronosClock and Application taken
 * from the scope.
 */
package di2;

import com.lyft.kronos.KronosClock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import android.app.Application;
import network.TokenProvider;

/**
 * Builds the TokenProvider from a resolved KronosClock and the Application.
 */
public final class TokenRepositoryFactory extends Lambda implements Function2 {
    public static final TokenRepositoryFactory INSTANCE = new TokenRepositoryFactory();

    public TokenRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // KronosClock is not registered in the network module, so another loaded module must
        // supply it; get throws if none does, and that failure reaches the auth interceptor and
        // authenticator factories that need a TokenProvider.
        KronosClock kronosClock = (KronosClock) $this$factory.get(ee.s_2.a(KronosClock.class), null, null);
        Application context = ModuleExtKt.androidApplication($this$factory);
        e4.d_2.k(kronosClock, "kronosClock");
        e4.d_2.k(context, "context");
        return new TokenProvider(kronosClock, context);
    }
}
