/*
 * Koin definition body that returns the HTTP cache directory, http_cache under the app's cache
 * directory; only the scope argument is used, and only to reach the Android context.
 */
package di2;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Builds the directory of the HTTP disk cache.
 */
public final class CachePathFactory extends Lambda implements Function2 {
    public static final CachePathFactory INSTANCE = new CachePathFactory();

    public CachePathFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        return new File(ModuleExtKt.androidContext($this$factory).getCacheDir(), "http_cache");
    }
}
