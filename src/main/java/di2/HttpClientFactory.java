/*
 * Koin definition body that assembles an OkHttpClient from bindings resolved in the calling scope:
 * the cache, five interceptors and the authenticator, plus a new LoggingEventListener. Each invoke
 * builds a new client. Each dependency is looked up by type with no qualifier or parameters, so
 * resolution fails if any of those types is unbound.
 */
package di2;

import kotlin.jvm.JvmClassMappingKt;
import com.chuckerteam.chucker.api.ChuckerInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import network.AuthInterceptor;
import network.AuthorizationAuthenticator;
import network.TimeoutInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.scope.Scope;

/**
 * Builds the OkHttpClient: offline requests fail first, then the auth headers are added, the enhance
 * timeouts applied and the request logged; a 401 goes to the authenticator, and the event listener logs
 * each call and tells its Listener tag.
 */
public final class HttpClientFactory extends Lambda implements Function2 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$factory = (Scope) p1;
        // OkHttp runs application interceptors in the order added, so the plain Interceptor
        // binding sees each request before AuthInterceptor, TimeoutInterceptor and the loggers,
        // and the Chucker interceptor comes last. The authenticator is consulted only when a
        // response asks for credentials, such as a 401.
        return new OkHttpClient.Builder()
                .cache((Cache) $this$factory.get(JvmClassMappingKt.getKotlinClass(Cache.class), null, null))
                .addInterceptor((Interceptor) $this$factory.get(JvmClassMappingKt.getKotlinClass(Interceptor.class), null, null))
                .addInterceptor((AuthInterceptor) $this$factory.get(JvmClassMappingKt.getKotlinClass(AuthInterceptor.class), null, null))
                .addInterceptor((TimeoutInterceptor) $this$factory.get(JvmClassMappingKt.getKotlinClass(TimeoutInterceptor.class), null, null))
                .addInterceptor((HttpLoggingInterceptor) $this$factory.get(JvmClassMappingKt.getKotlinClass(HttpLoggingInterceptor.class), null, null))
                .addInterceptor((ChuckerInterceptor) $this$factory.get(JvmClassMappingKt.getKotlinClass(ChuckerInterceptor.class), null, null))
                .authenticator((AuthorizationAuthenticator) $this$factory.get(JvmClassMappingKt.getKotlinClass(AuthorizationAuthenticator.class), null, null))
                .eventListener(new LoggingEventListener())
                .build();
    }
}
