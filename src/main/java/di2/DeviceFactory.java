/*
 * Koin definition body that builds a Coil ImageLoader with default settings from the Android
 * context of the resolving scope; the second argument, the parameters, is ignored.
 */
package di2;

import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Builds the image loader the result screen shows images with.
 */
public final class DeviceFactory extends Lambda implements Function2 {
    public static final DeviceFactory INSTANCE = new DeviceFactory();

    public DeviceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        return new ImageLoader.Builder(ModuleExtKt.androidContext($this$factory)).build();
    }
}
