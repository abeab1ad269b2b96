/*
 * Koin module for the JSON stack. Gson and its Retrofit converter are factories, so each lookup
 * makes a new one. Retrofit and ApiService are singles, made on first lookup and then shared.
 * ApiService is created from that single Retrofit, which pulls the OkHttpClient and the converter
 * from the graph.
 */
package di2;

import kotlin.jvm.JvmClassMappingKt;
import com.google.gson.Gson;

import ixvelio.app.remove.R;

import kotlin.Unit;

import network.ApiService;
import network.DeferredCallAdapterFactory;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the module with the JSON bindings (Gson and its Retrofit converter) and the API client built on
 * them: one Retrofit for the base endpoint and its ApiService.
 */
public final class JsonModule {
    public static final Module module = ModuleKt.module(false, $this$module -> {
        DefinitionRegistrar.factory($this$module, Gson.class, GsonFactory.INSTANCE);
        DefinitionRegistrar.factory($this$module, GsonConverterFactory.class, GsonRepositoryFactory.INSTANCE);
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in a
        // slash, so the base_endpoint string must end with one.
        DefinitionRegistrar.single($this$module, Retrofit.class, (scope, parameters) -> new Retrofit.Builder()
                .baseUrl(ModuleExtKt.androidContext(scope).getString(R.string.base_endpoint))
                .client((OkHttpClient) scope.get(JvmClassMappingKt.getKotlinClass(OkHttpClient.class), null, null))
                .addConverterFactory((GsonConverterFactory) scope.get(JvmClassMappingKt.getKotlinClass(GsonConverterFactory.class), null, null))
                .addCallAdapterFactory(new DeferredCallAdapterFactory())
                .build());
        DefinitionRegistrar.single($this$module, ApiService.class,
                (scope, parameters) -> ((Retrofit) scope.get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null)).create(ApiService.class));
        // The module lambda is a Kotlin Function1, so it must return Unit.
        return Unit.INSTANCE;
    });

    private JsonModule() {}
}
