package di2;

import android.app.Application;

/**
 * Builds the w4.a_2 instance from the Application context.
 */
public final class ImageLoaderFactory extends ee.i_2 implements de.p {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    public ImageLoaderFactory() {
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
        // Passes 30 as the last argument and null for the other four.
        return new w4.a_2(context, null, null, null, null, 30);
    }
}
