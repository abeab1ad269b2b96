package network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Doubles the timeouts for enhance endpoints and leaves all other requests as they are.
 */
public final class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        e4.d_2.k(chain, "chain");
        Response response;

        HttpUrl request = chain.request().url();
        // Matches only URLs whose path starts with the api/v2 enhance paths.
        if ((StringsKt.startsWith(request.encodedPath(), "/api/v2/enhance", false) ||
                StringsKt.startsWith(request.encodedPath(), "/api/v2/pro/enhance",
                        false))) {
            wh.a_2.b_2 logger = wh.a_2.a;
            logger.l("LogService");
            logger.a("Update timeout for enhance image");
            int timeout;
            // The current connect timeout in ms; example: 10000 becomes 20000.
            timeout = chain.connectTimeoutMillis() * 2;
            int timeout2;
            // Read and write timeouts are set to twice the connect timeout, not twice their own current
            // values.
            timeout2 = chain.connectTimeoutMillis() * 2;
            response = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(timeout2, TimeUnit.MILLISECONDS).withWriteTimeout(timeout2, TimeUnit.MILLISECONDS)
                    .proceed(chain.request());
        }
        else {
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
