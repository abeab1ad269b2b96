package di2;

/**
 * Wraps the resolved oc.j_2 instance in pg.a_2.
 */
public final class GsonRepositoryFactory extends ee.i_2 implements de.p {
    public static final GsonRepositoryFactory INSTANCE = new GsonRepositoryFactory();

    public GsonRepositoryFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$factory = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$factory, "$this$factory");
        e4.d_2.k(it, "it");
        oc.j_2 gSon = (oc.j_2) $this$factory.a(ee.s_2.a(oc.j_2.class), null, null);
        ig.a_2 module = JsonModule.module;
        // A null result fails here before the wrapper is constructed.
        e4.d_2.k(gSon, "gSon");
        return new pg.a_2(gSon);
    }
}
