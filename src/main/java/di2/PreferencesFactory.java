package di2;

import android.app.Application;

/**
 * Despite its name, this factory supplies the ConnectivityInterceptor registered as xe.x_2.
 */
public final class PreferencesFactory extends ee.i_2 implements de.p {
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        Application context = d.i_2.c($this$factory);
        ig.a_2 module = NetworkModule.module;
        e4.d_2.k(context, "context");
        // The Application is passed so the interceptor has a context to work with.
        return new ConnectivityInterceptor(context);
    }
}
