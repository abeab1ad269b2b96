/*
 * Implements four interfaces in one stateless class, shared through several static instances and
 * through s_2.a. Its stream callbacks return true for every header list and body, and skip the
 * body's bytes from the source. The other methods rank an xj2 by its name string, call h() on a
 * w_2, and box an int read through ja_2.C.
 */
package ef;

import android.os.Build;

import d7.w_2;

import f8.ej0;
import f8.fj1;
import f8.ik2;
import f8.wg0;
import f8.xj2;

import java.io.IOException;
import java.util.List;

import l8.ja_2;

import okhttp3.internal.http2.ErrorCode;

import okio.BufferedSource;

import r8.m0_2;

public final class r_2 implements s_2, fj1, ik2, m0_2 {
    public static final wg0 B = new wg0(0);
    public static final r_2 C = new r_2();
    public static final ej0 D = new ej0(2);
    public static final r_2 E;
    public static final r_2 F = new r_2();

    static {
        E = new r_2();
    }

    @Override
    public boolean a(int streamId, List requestHeaders) {
        e4.d_2.k(requestHeaders, "requestHeaders");
        return true;
    }

    @Override
    public boolean b(int streamId, List responseHeaders, boolean inFinished) {
        e4.d_2.k(responseHeaders, "responseHeaders");
        return true;
    }

    @Override
    public boolean c(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
        // skip(byteCount) reads past the pushed bytes so they are not left in the source before
        // true is returned.
        e4.d_2.k(source, "source");
        source.skip(byteCount);
        return true;
    }

    @Override
    public int d_5(Object obj) {
        String str = ((xj2) obj).a;
        // Example: a name beginning with either checked software prefix ranks 1, above every other
        // name, whatever the SDK level.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        // The raw MTK decoder is only ranked down below Android O (26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public void d(Object obj) {
        ((w_2) obj).h();
    }

    @Override
    public void e(int streamId, ErrorCode errorCode) {
        e4.d_2.k(errorCode, "errorCode");
    }

    @Override
    public Object zza_2() {
        // The (int) cast narrows the result of J(), so a value outside int range does not survive
        // intact.
        return Integer.valueOf((int) ja_2.C.zza().J());
    }
}
