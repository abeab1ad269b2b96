package di2;

import network.AuthorizationAuthenticator;
import network.TokenProvider;

/**
 * Builds the AuthorizationAuthenticator, sharing the TokenProvider type with AuthInterceptor.
 */
public final class TokenInterceptorFactory extends ee.i_2 implements de.p {
    public static final TokenInterceptorFactory INSTANCE = new TokenInterceptorFactory();

    public TokenInterceptorFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        TokenProvider tokenRepository = (TokenProvider) $this$factory.a(ee.s_2.a(TokenProvider.class), null, null);
        ig.a_2 module = NetworkModule.module;
        // A null TokenProvider stops construction here instead of later during authentication.
        e4.d_2.k(tokenRepository, "tokenRepository");
        return new AuthorizationAuthenticator(tokenRepository);
    }
}
