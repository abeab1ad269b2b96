// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), not served here.
package com.google.firebase.appcheck;

public abstract class AppCheckToken {

    public abstract String getToken();

    /** When the token expires, in milliseconds since the epoch. */
    public abstract long getExpireTimeMillis();
}
