package di2;

import android.app.Application;

import app.util.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with NoConnectivityException when the device has no network.
 */
public final class ConnectivityInterceptor implements Interceptor {
    private final Application context;

    public ConnectivityInterceptor(Application context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Checked before proceed, so an offline request never reaches the network; callers get an
        // IOException subclass.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            throw new NoConnectivityException();
        }
        return chain.proceed(chain.request());
    }
}
