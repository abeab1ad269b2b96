package f8;

/** Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (inside Google Mobile Ads): ranks a codec. */
public interface ik2 {
    int d_5(Object obj);
}
