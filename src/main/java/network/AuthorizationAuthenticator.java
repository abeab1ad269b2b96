/*
 * Answers authentication challenges by creating a new bearer token and returning a retry request.
 * authenticate waits on CoroutineLaunchers.runBlocking while AuthenticateCoroutine syncs the NTP
 * clock and asks TokenProvider for a JWT. The coroutine stores the token and expiry in snap_edit
 * preferences and copies the failed request with its Authorization header replaced. When no token
 * can be created it returns null, which tells OkHttp to stop retrying and deliver the failed
 * response.
 */
package network;

import android.content.Context;

import auth.AccessToken;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import i5.CoroutineLaunchers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.IxveLioApplication;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class AuthorizationAuthenticator implements Authenticator {
    public final TokenProvider tokenProvider;

    public AuthorizationAuthenticator(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // The coroutine's return value, a rebuilt Request or null, is cast and becomes this
        // method's result.
        return (Request) CoroutineLaunchers.runBlocking(null, new AuthenticateCoroutine(response, null), 1, null);
    }

    @DebugMetadata(c = "ixvelio.app.remove.network.AuthorizationAuthenticator$authenticate$1", f = "AuthorizationAuthenticator.kt", l = {}, m = "invokeSuspend")
    final class AuthenticateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // The response whose challenge is being answered; its request() is the one copied for the
        // retry.
        private final Response response;

        public AuthenticateCoroutine(Response response, Continuation<? super AuthenticateCoroutine> completion) {
            super(2, (Continuation) completion);
            this.response = response;
        }

        @Override
        public final Continuation create(Object value, Continuation<?> completion) {
            // Passes the same response to the new instance, so the copy started by invoke rebuilds
            // the right request.
            return (Continuation) new AuthenticateCoroutine(response, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure, before any token work starts.
            ResultKt.throwOnFailure(result);
            // tokenStore.sync() runs before the token is created, so createToken reads the value it
            // leaves.
            AuthorizationAuthenticator.this.tokenProvider.tokenStore.sync();
            // Unlike AuthInterceptor, this ignores the stored expiry and always creates a new
            // token, so a rejected but unexpired token is replaced.
            AccessToken accessToken = AuthorizationAuthenticator.this.tokenProvider.createToken();
            Request newRequest = null;
            if (accessToken != null) {
                String token = accessToken.token;
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    e4.d_2.r("instance");
                    throw null;
                }
                // Storing the token and expiry lets AuthInterceptor reuse this token on later
                // requests until it is within a minute of expiry.
                context.getSharedPreferences("snap_edit", 0).edit().putString("ACCESS_TOKEN", token).apply();
                long expiredAt = accessToken.expiredAt;
                Context preferencesContext = IxveLioApplication.instance;
                if (preferencesContext == null) {
                    e4.d_2.r("instance");
                    throw null;
                }
                preferencesContext.getSharedPreferences("snap_edit", 0).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", expiredAt).apply();

                // Rebuild the failed request with the fresh bearer token
                Request original = response.request();
                Objects.requireNonNull(original);
                new LinkedHashMap<>();
                HttpUrl url = original.url();
                Headers.Builder headers = original.headers().newBuilder();
                // removeAll before add leaves exactly one Authorization header; add alone would
                // keep the rejected token too.
                headers.removeAll("Authorization");
                headers.add("Authorization", e4.d_2.p("Bearer ", accessToken.token));
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                Headers newHeaders = headers.build();
                newRequest = original.newBuilder().headers(newHeaders).build();
            }
            // Null here means createToken failed, and no retry request is built.
            return newRequest;
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh instance for the scope and runs its body at once with Unit as input.
            // invokeSuspend never suspends, so the Request or null comes back directly.
            return ((AuthenticateCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
