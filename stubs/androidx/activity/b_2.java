package androidx.activity;

/** R8-outlined helper of the first commit: a StringBuilder started with a text. */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
