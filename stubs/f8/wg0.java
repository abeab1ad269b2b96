package f8;

/** Stand-in for a Google Mobile Ads internal that R8 merged into ef.r_2: an instance keyed by an index. */
public final class wg0 {
    public final int a;

    public wg0(int index) {
        this.a = index;
    }
}
