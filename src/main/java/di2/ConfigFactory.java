package di2;

/**
 * Supplies the kf.b_2 builder registered in the network module.
 */
public final class ConfigFactory extends ee.i_2 implements de.p {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public ConfigFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        ig.a_2 module = NetworkModule.module;
        kf.b_2 builder = new kf.b_2(null, 1);
        // Sets field b to 1 on every builder handed out.
        builder.b = 1;
        return builder;
    }
}
