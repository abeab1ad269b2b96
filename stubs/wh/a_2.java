package wh;

import timber.log.Timber;

/**
 * Thin facade: the decompiled code's R8 name for timber.log.Timber. {@link #a} stands for Timber.Forest,
 * {@link #c} for the planted trees; every call is handed on to the real Timber.
 */
public final class a_2 {
    private a_2() {}

    /** Timber.Forest */
    public static final b_2 a = new b_2();

    /** The planted trees as the code iterates them: one entry that logs through every planted tree. */
    public static final c_2[] c = {new c_2()};

    public static final class b_2 {
        /** Timber.tag(tag): the tag applies to the next call on this thread. */
        public b_2 l(String tag) {
            Timber.tag(tag);
            return this;
        }

        /** Timber.d(message) */
        public void a(String message) {
            Timber.d(message);
        }

        /** Timber.w(t, message) */
        public void b(Throwable t, String message) {
            Timber.w(t, message);
        }

        /** Timber.e(t, message) */
        public void e(Throwable t, String message) {
            Timber.e(t, message);
        }
    }

    public static final class c_2 {
        /** Tree.log(priority, t) */
        public void i(int priority, Throwable t) {
            Timber.log(priority, t);
        }
    }
}
