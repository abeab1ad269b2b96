/*
 * Adds App Check and bearer JWT headers to requests that lack an Authorization header and whose
 * URL starts with the base_endpoint string resource. The App Check token is reused from snap_edit
 * preferences until it is within a minute of expiry; otherwise it is fetched and cached. The
 * bearer token is reused the same way or created by TokenProvider, then stored with its expiry
 * under the keys AuthorizationAuthenticator also writes. Both fetches block the calling thread.
 */
package network;

import android.content.Context;

import auth.AccessToken;

import config.RemoteConfigManager;

import app.util.DeviceUtils;

import com.auth0.android.jwt.JWT;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import prefs.PreferencesHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final TokenProvider tokenProvider;
    public final Context context;

    public AuthInterceptor(TokenProvider tokenProvider, Context context) {
        this.tokenProvider = tokenProvider;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        e4.d_2.k(chain, "chain");
        Request request = chain.request();
        Request original = chain.request();
        Objects.requireNonNull(original);
        new LinkedHashMap<>();
        HttpUrl url = original.url();
        // The headers are a mutable copy of the original's. The code below only adds to them, so
        // any header already present under the same name is kept alongside the new one.
        Headers.Builder headers = original.headers().newBuilder();

        // A request that already carries a non-empty Authorization header skips every step below
        // and is sent on with its headers unchanged.
        String authorization = request.header("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String requestUrl = request.url().toString();
            String baseEndpoint = this.context.getString(R.string.base_endpoint);
            // The comparison is case-sensitive, so requests to other hosts, such as the
            // absolute-URL endpoints, get no tokens.
            if (StringsKt.startsWith(requestUrl, baseEndpoint, false)) {
                if (DeviceUtils.unboxOrFalse(RemoteConfigManager.INSTANCE.getConfig().getEnableAppCheck())) {
                    Context appContext = IxveLioApplication.instance;
                    if (appContext == null) {
                        e4.d_2.r("instance");
                        throw null;
                    }
                    // Reads the App Check token a previous request cached under APP_CHECK_TOKEN;
                    // mode 0 is MODE_PRIVATE.
                    String cachedToken = appContext.getSharedPreferences("snap_edit", 0).getString("APP_CHECK_TOKEN", null);
                    boolean usedCachedToken = false;
                    if (cachedToken != null && cachedToken.length() != 0) {
                        // The cached token is reused unless it expires within a minute
                        boolean expiresSoon;
                        try {
                            // Example: with expiry at 1,000,050,000 ms and now 1,000,000,000,
                            // 50,000 ms remain; that is under 60000, so the cached token is not
                            // used and a fresh one is fetched.
                            expiresSoon = new JWT(cachedToken).getExpiresAt().getTime()
                                    - Calendar.getInstance().getTimeInMillis() < 60000L;
                        } catch (Exception e) {
                            wh.a_2.b_2 logger = wh.a_2.a;
                            logger.l("LogService");
                            logger.e(e, "Unable to parse token ");
                            // A token that cannot be parsed counts as not expiring, so it is still
                            // sent as the header.
                            expiresSoon = false;
                        }
                        if (!expiresSoon) {
                            headers.add("X-Firebase-AppCheck", cachedToken);
                            usedCachedToken = true;
                        }
                    }
                    if (!usedCachedToken) {
                        Objects.requireNonNull(tokenProvider);
                        String appCheckToken;
                        if (DeviceUtils.unboxOrFalse(RemoteConfigManager.INSTANCE.getConfig().getEnableAppCheck())) {
                            AppCheckToken token;
                            try {
                                // Tasks.await blocks until the task finishes and throws if called
                                // on the main thread. Any such exception is logged by the catch
                                // below, and no App Check header results.
                                token = Tasks.await(FirebaseAppCheck.getInstance().getAppCheckToken(false));
                                // Asks again with true, forcing a refresh, when the token expires within
                                // 10000 ms.
                                if (token.getExpireTimeMillis() - System.currentTimeMillis() < 10000L) {
                                    wh.a_2.a.a("Token is gonna expired soon, refresh it now");
                                    token = Tasks.await(FirebaseAppCheck.getInstance().getAppCheckToken(true));
                                } else {
                                    wh.a_2.a.a("Token looks good");
                                }
                            } catch (Exception e) {
                                wh.a_2.b_2 logger = wh.a_2.a;
                                logger.l("LogService");
                                logger.e(e, "Unable to get firebase token");
                                token = null;
                            }
                            appCheckToken = token == null ? null : token.getToken();
                            if (appCheckToken == null) {
                                appCheckToken = "";
                            }
                        } else {
                            appCheckToken = null;
                        }
                        // Null and empty both end as null here, so a failed fetch adds no header
                        // and leaves the cached value untouched; the request still proceeds.
                        if (appCheckToken != null && appCheckToken.length() == 0) {
                            appCheckToken = null;
                        }
                        if (appCheckToken != null) {
                            headers.add("X-Firebase-AppCheck", appCheckToken);
                            Context preferencesContext = IxveLioApplication.instance;
                            if (preferencesContext == null) {
                                e4.d_2.r("instance");
                                throw null;
                            }
                            // Caches the fresh token so later requests can reuse it; apply()
                            // writes asynchronously.
                            preferencesContext.getSharedPreferences("snap_edit", 0).edit()
                                    .putString("APP_CHECK_TOKEN", appCheckToken).apply();
                        }
                    }
                }

                // This bearer-token step runs for every matching request, whether or not App Check
                // is enabled.
                PreferencesHelper preferences = PreferencesHelper.INSTANCE;
                long expiredAt = preferences.getContext().getSharedPreferences("snap_edit", 0)
                        .getLong("ACCESS_TOKEN_EXPIRED_AT", 0L);
                // A new JWT is created when the stored expiry is under a minute away. With no
                // stored expiry the default 0 is in the past, so the first request always creates
                // one.
                if (expiredAt - Calendar.getInstance().getTimeInMillis() < 60000L) {
                    AccessToken accessToken = tokenProvider.createToken();
                    if (accessToken == null) {
                        // When token creation fails, the untouched original request is sent, which
                        // also drops any App Check header added above.
                        return chain.proceed(request);
                    }
                    headers.add("Authorization", e4.d_2.p("Bearer ", accessToken.token));
                    // Stores the token and its expiry so later requests take the else branch until
                    // the expiry is under a minute away.
                    preferences.putString(preferences.getContext(), "ACCESS_TOKEN", accessToken.token);
                    preferences.putLong(preferences.getContext(), "ACCESS_TOKEN_EXPIRED_AT", accessToken.expiredAt);
                } else {
                    String savedToken = preferences.getString(preferences.getContext(), "ACCESS_TOKEN");
                    // A missing saved token is passed as an empty string rather than skipping the
                    // header.
                    headers.add("Authorization", e4.d_2.p("Bearer ", savedToken == null ? "" : savedToken));
                }
            }
        }

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers newHeaders = headers.build();
        // Copies the original request with the accumulated headers; method, URL and body stay the
        // same.
        return chain.proceed(original.newBuilder().headers(newHeaders).build());
    }
}
