package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import okhttp3.Cache;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import java.io.File;

/**
 * Builds the OkHttp disk cache, rooted at the File resolved from the same scope.
 */
public final class DiskCacheFactory extends Lambda implements Function2 {
    public static final DiskCacheFactory INSTANCE = new DiskCacheFactory();

    public DiskCacheFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        File cachePath = (File) $this$factory.get(ee.s_2.a(File.class), null, null);
        e4.d_2.k(cachePath, "cachePath");
        // The limit is 10000000 bytes, about 10 MB.
        return new Cache(cachePath, 10000000L);
    }
}
