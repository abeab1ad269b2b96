/*
 * Koin factory lambda that builds an AuthInterceptor from a TokenProvider resolved from the scope
 * and the Application.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import android.app.Application;
import network.AuthInterceptor;
import network.TokenProvider;

public final class TokenManagerFactory extends Lambda implements Function2 {
    public static final TokenManagerFactory INSTANCE = new TokenManagerFactory();

    public TokenManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // The provider comes from TokenRepositoryFactory in the network module, which itself needs
        // a KronosClock from the scope, so a missing KronosClock definition makes this lookup fail
        // too and no interceptor is built.
        TokenProvider tokenRepository = (TokenProvider) $this$factory.get(ee.s_2.a(TokenProvider.class), null, null);
        Application context = ModuleExtKt.androidApplication($this$factory);
        e4.d_2.k(tokenRepository, "tokenRepository");
        e4.d_2.k(context, "context");
        return new AuthInterceptor(tokenRepository, context);
    }
}
