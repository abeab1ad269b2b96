package network;

import android.content.Context;

import auth.AccessToken;

import de.p;

import i5.j_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import oe.e0_2;

import sd.k_2;

import ixvelio.app.remove.IxveLioApplication;

import td.t_2;

import xe.c0_2;
import xe.g0_2;
import xe.h0_2;
import xe.j0_2;
import xe.v_2;
import xe.w_2;

/**
 * On an authentication challenge, rebuilds the failed request with a newly created token.
 */
public final class AuthorizationAuthenticator implements xe.b_2 {
    public final TokenProvider tokenProvider;

    public AuthorizationAuthenticator(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public c0_2 a(j0_2 route, h0_2 response) {
        // Runs the refresh to completion on the calling thread.
        return (c0_2) j_2.o(null, new AuthenticateCoroutine(response, null), 1, null);
    }

    @xd.e_2(c = "ixvelio.app.remove.network.AuthorizationAuthenticator$authenticate$1", f = "AuthorizationAuthenticator.kt", l = {}, m = "invokeSuspend")
    final class AuthenticateCoroutine extends xd.h_2 implements p {
        private final h0_2 response;

        public AuthenticateCoroutine(h0_2 response, vd.d_2<? super AuthenticateCoroutine> completion) {
            super(2, (vd.d_2) completion);
            this.response = response;
        }

        @Override
        public final vd.d_2<k_2> q(Object value, vd.d_2<?> completion) {
            return (vd.d_2) new AuthenticateCoroutine(response, (vd.d_2) completion);
        }

        @Override
        public final Object s(Object result) {
            androidx.lifecycle.h0_2.c(result);
            // tokenStore.b() runs before the token is created, so createToken reads the value it
            // leaves.
            AuthorizationAuthenticator.this.tokenProvider.tokenStore.b();
            AccessToken accessToken = AuthorizationAuthenticator.this.tokenProvider.createToken();
            c0_2 newRequest = null;
            // A null token leaves newRequest null, which returns no retry request.
            if (accessToken != null) {
                String token = accessToken.token;
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    e4.d_2.r("instance");
                    throw null;
                }
                // Both the token and its expiry are saved so AuthInterceptor can reuse them
                // without creating another.
                context.getSharedPreferences("snap_edit", 0).edit().putString("ACCESS_TOKEN", token).apply();
                long expiredAt = accessToken.expiredAt;
                Context preferencesContext = IxveLioApplication.instance;
                if (preferencesContext == null) {
                    e4.d_2.r("instance");
                    throw null;
                }
                preferencesContext.getSharedPreferences("snap_edit", 0).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", expiredAt).apply();

                // Rebuild the failed request with the fresh bearer token
                c0_2 original = response.C;
                Objects.requireNonNull(original);
                new LinkedHashMap<>();
                w_2 url = original.b;
                String method = original.c;
                g0_2 body = original.e;
                Map tags;
                if (original.f.isEmpty()) {
                    tags = new LinkedHashMap<>();
                } else {
                    tags = t_2.y(original.f);
                }
                v_2.a_2 headers = original.d.k();
                // Removes the old Authorization header first, so the retry carries exactly one.
                headers.f("Authorization");
                headers.a("Authorization", e4.d_2.p("Bearer ", accessToken.token));
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                v_2 newHeaders = headers.d();
                Map immutableTags;
                // Empty tags share td.p.B, and others are copied into an unmodifiable map, so
                // later edits to tags do not reach the request.
                if (tags.isEmpty()) {
                    immutableTags = td.p.B;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                }
                newRequest = new c0_2(url, method, newHeaders, body, immutableTags);
            }
            return newRequest;
        }

        @Override
        public Object k(Object scope, Object completion) {
            return ((AuthenticateCoroutine) this.q((e0_2) scope, (vd.d_2) completion)).s(k_2.a);
        }
    }
}
