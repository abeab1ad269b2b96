package r8;

/** Stand-in for a Play-services measurement flag holder (read only for its class init in ef.r_2). */
public final class n0_2 {
}
