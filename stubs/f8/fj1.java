package f8;

/** Stand-in for a Google Mobile Ads consumer interface that R8 merged into ef.r_2. */
public interface fj1 {
    void d(Object obj);
}
