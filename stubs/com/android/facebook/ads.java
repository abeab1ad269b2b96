// Stand-in for the unknown outside SDK `com.android.facebook.ads` (no public artifact of that name exists).
// HomeActivity calls ads.get(activity) before super.onCreate as an SDK attach hook; here it records the attach.
package com.android.facebook;

import android.content.Context;
import android.util.Log;

public final class ads {
    private ads() {}

    public static void get(Context context) {
        Log.d("ads", "attached to " + context.getClass().getName());
    }
}
