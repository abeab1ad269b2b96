package d7;

/** Stand-in for a Play-services internal that ef.r_2's consumer calls h() on. */
public interface w_2 {
    void h();
}
