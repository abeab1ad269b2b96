/*
 * Koin factory lambda that returns a new TimeoutInterceptor for each resolution of that type in
 * the network module.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import network.TimeoutInterceptor;

public final class DeviceInfoFactory extends Lambda implements Function2 {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        // Nothing is resolved from the scope, so this cannot fail on a missing definition, and the
        // ParametersHolder is ignored.
        return new TimeoutInterceptor();
    }
}
