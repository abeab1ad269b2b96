/*
 * Declares callbacks for a numbered stream's request headers, response headers, body bytes and
 * reset error code. The constant a supplies an r_2, whose methods return true and skip body bytes.
 */
package ef;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

import okio.BufferedSource;

public interface s_2 {
    s_2 a = new r_2();

    boolean a(int streamId, List<Header> requestHeaders);

    boolean b(int streamId, List<Header> responseHeaders, boolean inFinished);

    boolean c(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException;

    void e(int streamId, ErrorCode errorCode);
}
