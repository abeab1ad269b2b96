package r8;

/** Stand-in for a Play-services measurement flag holder: b is its shared instance. */
public final class o0_2 {
    public static final n0_2 b = new n0_2();

    private o0_2() {
    }
}
