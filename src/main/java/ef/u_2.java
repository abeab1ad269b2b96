/*
 * An IOException that keeps the ErrorCode a stream was reset with in field B for callers.
 */
package ef;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class u_2 extends IOException {
    public final ErrorCode B;

    public u_2(ErrorCode error) {
        super("stream was reset: " + error);
        this.B = error;
    }
}
