package di2;

import network.TimeoutInterceptor;

/**
 * Despite its name, this factory supplies the TimeoutInterceptor binding.
 */
public final class DeviceInfoFactory extends ee.i_2 implements de.p {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        ig.a_2 module = NetworkModule.module;
        return new TimeoutInterceptor();
    }
}
