// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), not served here. Without the
// attestation service, the stand-in issues its own tokens: an unsigned JWT (alg "none") naming this
// install and valid for one hour, kept until a refresh is forced or it has expired.
package com.google.firebase.appcheck;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private static final long VALIDITY_MILLIS = 60 * 60 * 1000L;

    private final String installId = UUID.randomUUID().toString();
    private Token current;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || current == null || current.expireTimeMillis <= now) {
            long expire = now + VALIDITY_MILLIS;
            String header = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}");
            String payload = encode("{\"sub\":\"" + installId + "\",\"iat\":" + now / 1000 + ",\"exp\":" + expire / 1000 + "}");
            current = new Token(header + "." + payload + ".", expire / 1000 * 1000);
        }
        return Tasks.forResult(current);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static final class Token extends AppCheckToken {
        private final String token;
        private final long expireTimeMillis;

        Token(String token, long expireTimeMillis) {
            this.token = token;
            this.expireTimeMillis = expireTimeMillis;
        }

        @Override
        public String getToken() {
            return token;
        }

        @Override
        public long getExpireTimeMillis() {
            return expireTimeMillis;
        }
    }
}
