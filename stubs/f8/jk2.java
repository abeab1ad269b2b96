package f8;

import java.util.regex.Pattern;

/** Stand-in for ExoPlayer's MediaCodecUtil (inside Google Mobile Ads): a holds the codec profile pattern. */
public final class jk2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private jk2() {
    }
}
