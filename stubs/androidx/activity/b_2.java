package androidx.activity;

/**
 * Thin facade: the first commit's R8 outline of {@code new StringBuilder().append(s)}.
 */
public final class b_2 {
    private b_2() {}

    public static StringBuilder b(String start) {
        return new StringBuilder().append(start);
    }
}
