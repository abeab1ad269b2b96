package di2;

import android.app.Application;
import network.AuthInterceptor;
import network.TokenProvider;

/**
 * Builds the AuthInterceptor around the TokenProvider resolved from the same scope.
 */
public final class TokenManagerFactory extends ee.i_2 implements de.p {
    public static final TokenManagerFactory INSTANCE = new TokenManagerFactory();

    public TokenManagerFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        TokenProvider tokenRepository = (TokenProvider) $this$factory.a(ee.s_2.a(TokenProvider.class), null, null);
        Application context = d.i_2.c($this$factory);
        ig.a_2 module = NetworkModule.module;
        // Both values are checked for null before the interceptor is built, so a missing binding
        // fails here at resolution time.
        e4.d_2.k(tokenRepository, "tokenRepository");
        e4.d_2.k(context, "context");
        return new AuthInterceptor(tokenRepository, context);
    }
}
