/*
 * Koin factory lambda returning a new ChuckerInterceptor built around the Application from the
 * scope; the network module registers it under the ChuckerInterceptor type.
 */
package di2;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import android.app.Application;

/**
 * Builds the ChuckerInterceptor from the Application context.
 */
public final class ImageLoaderFactory extends Lambda implements Function2 {
    public static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

    public ImageLoaderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // androidApplication() reads the Application Koin was started with and fails if Koin was
        // started without an Android context, so resolution must happen after such a start.
        Application context = ModuleExtKt.androidApplication($this$factory);
        e4.d_2.k(context, "context");
        return new ChuckerInterceptor(context);
    }
}
