package di2;

import java.io.File;

/**
 * Builds the disk cache registered for xe.c_2, rooted at the File resolved from the same scope.
 */
public final class DiskCacheFactory extends ee.i_2 implements de.p {
    public static final DiskCacheFactory INSTANCE = new DiskCacheFactory();

    public DiskCacheFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        File cachePath = (File) $this$factory.a(ee.s_2.a(File.class), null, null);
        ig.a_2 module = NetworkModule.module;
        e4.d_2.k(cachePath, "cachePath");
        // The limit is 10000000 bytes, about 10 MB, assuming xe.c_2 takes its size in bytes.
        return new xe.c_2(cachePath, 10000000L);
    }
}
