/*
 * Koin factory lambda that builds an AuthorizationAuthenticator around a TokenProvider resolved
 * from the same scope.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import network.AuthorizationAuthenticator;
import network.TokenProvider;

public final class TokenInterceptorFactory extends Lambda implements Function2 {
    public static final TokenInterceptorFactory INSTANCE = new TokenInterceptorFactory();

    public TokenInterceptorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // Under the network module's Factory definition this resolves a new provider on each call,
        // separate from the one AuthInterceptor receives.
        TokenProvider tokenRepository = (TokenProvider) $this$factory.get(ee.s_2.a(TokenProvider.class), null, null);
        e4.d_2.k(tokenRepository, "tokenRepository");
        return new AuthorizationAuthenticator(tokenRepository);
    }
}
