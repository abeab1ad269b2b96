package network;

import java.util.concurrent.TimeUnit;

import me.l_2;

import xe.h0_2;
import xe.w_2;
import xe.x_2;

/**
 * Doubles the timeouts for enhance endpoints and leaves all other requests as they are.
 */
public final class TimeoutInterceptor implements x_2 {
    @Override
    public h0_2 intercept(x_2.a_2 chain) {
        e4.d_2.k(chain, "chain");
        h0_2 response;

        w_2 request = chain.f().b;
        // Matches only URLs that start with the api/v1 enhance paths.
        if ((l_2.E(request.b(), "api/v1/enhance", false, 2) ||
                l_2.E(request.b(), "api/v1/pro/enhance",
                        false, 2))) {
            wh.a_2.b_2 logger = wh.a_2.a;
            logger.l("LogService");
            logger.a("Update timeout for enhance image");
            int timeout;
            // chain.c() is the current connect timeout in ms; example: 10000 becomes 20000.
            timeout = chain.c() * 2;
            int timeout2;
            // Read and write timeouts are set to twice chain.c(), not twice their own current
            // values.
            timeout2 = chain.c() * 2;
            response = chain.d(timeout, TimeUnit.MILLISECONDS)
                    .a(timeout2, TimeUnit.MILLISECONDS).b(timeout2, TimeUnit.MILLISECONDS)
                    .e(chain.f());
        }
        else {
            response = chain.e(chain.f());
        }
        return response;
    }
}
