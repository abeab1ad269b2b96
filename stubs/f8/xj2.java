package f8;

/** Stand-in for ExoPlayer's MediaCodecInfo (inside Google Mobile Ads): a is the codec name. */
public final class xj2 {
    public final String a;

    public xj2(String name) {
        this.a = name;
    }
}
