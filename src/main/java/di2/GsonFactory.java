package di2;

/**
 * Builds the oc.j_2 instance from a fresh oc.k_2 builder.
 */
public final class GsonFactory extends ee.i_2 implements de.p {
    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        ig.a_2 module = JsonModule.module;
        // A new builder is used for each creation, so no builder settings are shared between
        // calls.
        return new oc.k_2().a();
    }
}
