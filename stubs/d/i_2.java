package d;

import android.app.Application;
import android.content.Context;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

/**
 * Thin facade: the first commit's R8 name for Koin's org.koin.android.ext.koin.ModuleExtKt.
 */
public final class i_2 {
    private i_2() {}

    /** androidApplication() */
    public static Application c(Scope scope) {
        return ModuleExtKt.androidApplication(scope);
    }

    /** androidContext() */
    public static Context e(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }
}
