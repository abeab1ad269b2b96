package firebase;

import android.content.Context;

import ixvelio.app.remove.IxveLioApplication;

/**
 * Thin facade: the decompiled code's name for com.google.firebase.FirebaseApp, read through its
 * private members (checkNotDeleted, applicationContext), which the callers name as they are or as
 * b()/a()/a. The default app's application context is the running application, which is all the
 * callers take from it (for FirebaseAnalytics.getInstance).
 */
public class FirebaseApp {
    public final Context applicationContext;
    public final Context a;

    protected FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.a = applicationContext;
    }

    /** The default app. */
    public static FirebaseApp getInstance() {
        // A new object is made on each call, unlike Firebase, which returns one shared default
        // app.
        return new FirebaseApp(IxveLioApplication.instance);
    }

    /** getInstance(). */
    public static FirebaseApp b() {
        return getInstance();
    }

    /** The default app is never deleted here, so there is nothing to check. */
    public void checkNotDeleted() {
    }

    /** checkNotDeleted(). */
    public void a() {
        checkNotDeleted();
    }
}
