package di2;

import android.app.Application;
import network.TokenProvider;

/**
 * Builds the TokenProvider from a resolved yc.c_2 clock and the Application.
 */
public final class TokenRepositoryFactory extends ee.i_2 implements de.p {
    public static final TokenRepositoryFactory INSTANCE = new TokenRepositoryFactory();

    public TokenRepositoryFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        yc.c_2 kronosClock = (yc.c_2) $this$factory.a(ee.s_2.a(yc.c_2.class), null, null);
        Application context = d.i_2.c($this$factory);
        ig.a_2 module = NetworkModule.module;
        // Both values are checked for null before construction, so a missing binding fails here
        // rather than inside TokenProvider.
        e4.d_2.k(kronosClock, "kronosClock");
        e4.d_2.k(context, "context");
        return new TokenProvider(kronosClock, context);
    }
}
