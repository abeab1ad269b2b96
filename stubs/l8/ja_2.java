package l8;

/** Stand-in for a Play-services measurement flag holder that R8 merged into ef.r_2: C supplies the current flags. */
public final class ja_2 {
    public static final ja_2 C = new ja_2(new Flags(0L));

    private final Flags flags;

    public ja_2(Flags flags) {
        this.flags = flags;
    }

    /** The current flags. */
    public Flags zza() {
        return flags;
    }

    /** Flag values; J is a long flag. */
    public static final class Flags {
        private final long j;

        public Flags(long j) {
            this.j = j;
        }

        public long J() {
            return j;
        }
    }
}
