package r8;

/** Stand-in for a Play-services measurement flag supplier interface that R8 merged into ef.r_2. */
public interface m0_2 {
    Object zza_2();
}
