/*
 * Creates short-lived HS256 JWTs, timed by the NTP-synced KronosClock when it has a time.
 * createToken syncs the clock if no NTP time is known, falls back to the device clock, and adds
 * the configured duration. AuthInterceptor and AuthorizationAuthenticator call it and persist the
 * returned token and expiry. Any exception yields null, which those callers treat as no token.
 */
package network;

import android.content.Context;
import android.util.Log;

import auth.AccessToken;

import com.lyft.kronos.KronosClock;

import config.RemoteConfigManager;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.Objects;

import ixvelio.app.remove.R;

public final class TokenProvider {
    public final KronosClock tokenStore;
    public final Context context;

    public TokenProvider(KronosClock tokenStore, Context context) {
        this.tokenStore = tokenStore;
        this.context = context;
    }

    public final AccessToken createToken() {
        AccessToken accessToken;
        try {
            // Runs tokenStore.sync() when there is no NTP time yet, so the time is read afterwards.
            if (tokenStore.getCurrentNtpTimeMs() == null) {
                tokenStore.sync();
            }
            Long storedTime = tokenStore.getCurrentNtpTimeMs();
            // If the sync still gives no NTP time, System.currentTimeMillis() is used, so the
            // expiry then follows the device clock.
            long currentTime = storedTime == null ? System.currentTimeMillis() : storedTime.longValue();
            Integer jwtDurationInMinutes = RemoteConfigManager.INSTANCE.getConfig().getJwtDurationInMinutes();
            // Defaults to five minutes when the config has no duration
            long expiredAt = (jwtDurationInMinutes == null ? 5 : jwtDurationInMinutes.intValue()) * 60000L + currentTime;
            // Signs with the api_key string resource as the HMAC secret; the subject, platform and
            // version claims are fixed.
            String token = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "3.0.0")
                    .setExpiration(new Date(expiredAt)).signWith(SignatureAlgorithm.HS256, context.getString(R.string.api_key))
                    .compact();
            accessToken = new AccessToken(token, expiredAt);
        } catch (Exception e) {
            Objects.requireNonNull(wh.a_2.a);
            wh.a_2.c_2[] trees = wh.a_2.c;
            // Each exception is passed at Log.ERROR to every entry of wh.a_2.c before null is
            // returned.
            for (wh.a_2.c_2 tree : trees) {
                tree.i(Log.ERROR, e);
            }
            accessToken = null;
        }
        return accessToken;
    }

}
