package ef;

import java.io.IOException;

/**
 * Thrown when a stream is reset; B keeps the error code.
 */
public final class u_2 extends IOException {
    public final b_2 B;

    public u_2(b_2 error) {
        super("stream was reset: " + error);
        this.B = error;
    }
}
