package ef;

import java.util.List;

/**
 * Handler for streams pushed by the peer; the default instance accepts and discards them.
 */
public interface s_2 {
    s_2 a = new r_2();

    boolean a(int streamId, List<c_2> requestHeaders);

    boolean b(int streamId, List<c_2> responseHeaders, boolean inFinished);

    boolean c(int streamId, lf.h_2 source, int byteCount, boolean inFinished);

    void e(int streamId, b_2 errorCode);
}
