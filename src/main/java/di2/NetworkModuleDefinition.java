/*
 * Koin module body that registers eleven network definitions on the module it is run against:
 * cache directory, disk cache, logging interceptor, token provider, auth interceptor,
 * authenticator, timeout interceptor, Chucker interceptor, a connectivity interceptor bound as
 * Interceptor, the OkHttpClient and the Coil ImageLoader. Each pairs a stateless factory lambda
 * with a root-scope BeanDefinition that has no name qualifier and no secondary types, then passes
 * it to DefinitionRegistrar.register with a key from BeanDefinitionKt.indexKey. All are
 * Kind.Factory, so the lambda reruns on every resolution and dependencies are looked up only then,
 * which lets registration order differ from the dependency chain.
 */
package di2;

import coil.ImageLoader;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import java.io.File;
import network.AuthInterceptor;
import network.AuthorizationAuthenticator;
import network.TimeoutInterceptor;
import network.TokenProvider;

/**
 * Function1 whose single argument is the Module being filled; Lambda(1) records that arity.
 */
public final class NetworkModuleDefinition extends Lambda implements Function1 {
    public static final NetworkModuleDefinition INSTANCE = new NetworkModuleDefinition();

    public NetworkModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Module $this$module = (Module) p1;
        e4.d_2.k($this$module, "$this$module");
        CachePathFactory cachePathFactory = CachePathFactory.INSTANCE;
        // The root-scope qualifier makes these definitions global rather than tied to a custom
        // scope; this one value is reused for all eleven.
        StringQualifier $this$single = ScopeRegistry.Companion.getRootScopeQualifier();
        // Every definition below shares this kind, so Koin keeps no instance and each get of
        // OkHttpClient, Cache or TokenProvider runs its factory again.
        Kind kind = Kind.Factory;
        // One empty list is the secondary-type list for every definition, so each is found only by
        // its primary type.
        List secondaryTypes = CollectionsKt.emptyList();
        // Arguments are scope qualifier, primary type, name qualifier (null), factory, kind and
        // secondary types; File is the type DiskCacheFactory resolves for its directory.
        BeanDefinition cachePathDefinition = new BeanDefinition<>($this$single, ee.s_2.a(File.class), null, cachePathFactory, kind, secondaryTypes);
        // The key is built from the same primary type, null name and scope qualifier the
        // definition holds, so a plain get by type with no qualifier finds it.
        DefinitionRegistrar.register(cachePathDefinition, $this$module, BeanDefinitionKt.indexKey(cachePathDefinition.getPrimaryType(), null, $this$single), false);
        DiskCacheFactory diskCacheFactory = DiskCacheFactory.INSTANCE;
        // The Cache factory looks up the File definition when it runs, not when this line
        // registers it.
        BeanDefinition diskCacheDefinition = new BeanDefinition<>($this$single, ee.s_2.a(Cache.class), null, diskCacheFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(diskCacheDefinition, $this$module, BeanDefinitionKt.indexKey(diskCacheDefinition.getPrimaryType(), null, $this$single), false);
        ConfigFactory configFactory = ConfigFactory.INSTANCE;
        // Resolving HttpLoggingInterceptor yields ConfigFactory's interceptor with logging level
        // NONE.
        BeanDefinition configDefinition = new BeanDefinition<>($this$single, ee.s_2.a(HttpLoggingInterceptor.class), null, configFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(configDefinition, $this$module, BeanDefinitionKt.indexKey(configDefinition.getPrimaryType(), null, $this$single), false);
        TokenRepositoryFactory tokenRepositoryFactory = TokenRepositoryFactory.INSTANCE;
        // Both the auth interceptor and authenticator factories resolve TokenProvider; as a
        // factory definition, each of them receives its own provider instance.
        BeanDefinition tokenProviderDefinition = new BeanDefinition<>($this$single, ee.s_2.a(TokenProvider.class), null, tokenRepositoryFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(tokenProviderDefinition, $this$module, BeanDefinitionKt.indexKey(tokenProviderDefinition.getPrimaryType(), null, $this$single), false);
        TokenManagerFactory tokenManagerFactory = TokenManagerFactory.INSTANCE;
        BeanDefinition authInterceptorDefinition = new BeanDefinition<>($this$single, ee.s_2.a(AuthInterceptor.class), null, tokenManagerFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(authInterceptorDefinition, $this$module, BeanDefinitionKt.indexKey(authInterceptorDefinition.getPrimaryType(), null, $this$single), false);
        TokenInterceptorFactory tokenInterceptorFactory = TokenInterceptorFactory.INSTANCE;
        // Bound under the concrete AuthorizationAuthenticator type with no secondary types, so a
        // lookup by OkHttp's Authenticator interface would not match it.
        BeanDefinition authenticatorDefinition = new BeanDefinition<>($this$single, ee.s_2.a(AuthorizationAuthenticator.class), null, tokenInterceptorFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(authenticatorDefinition, $this$module, BeanDefinitionKt.indexKey(authenticatorDefinition.getPrimaryType(), null, $this$single), false);
        DeviceInfoFactory deviceInfoFactory = DeviceInfoFactory.INSTANCE;
        // TimeoutInterceptor comes from DeviceInfoFactory, which resolves nothing, so this
        // definition has no dependencies.
        BeanDefinition timeoutDefinition = new BeanDefinition<>($this$single, ee.s_2.a(TimeoutInterceptor.class), null, deviceInfoFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(timeoutDefinition, $this$module, BeanDefinitionKt.indexKey(timeoutDefinition.getPrimaryType(), null, $this$single), false);
        ImageLoaderFactory imageLoaderFactory = ImageLoaderFactory.INSTANCE;
        // This ChuckerInterceptor from ImageLoaderFactory is a separate definition from the Coil
        // ImageLoader registered last.
        BeanDefinition imageLoaderDefinition = new BeanDefinition<>($this$single, ee.s_2.a(ChuckerInterceptor.class), null, imageLoaderFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(imageLoaderDefinition, $this$module, BeanDefinitionKt.indexKey(imageLoaderDefinition.getPrimaryType(), null, $this$single), false);
        PreferencesFactory preferencesFactory = PreferencesFactory.INSTANCE;
        // Bound as Interceptor, so resolving by the concrete ConnectivityInterceptor class would not
        // find it.
        BeanDefinition interceptorDefinition = new BeanDefinition<>($this$single, ee.s_2.a(Interceptor.class), null, preferencesFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(interceptorDefinition, $this$module, BeanDefinitionKt.indexKey(interceptorDefinition.getPrimaryType(), null, $this$single), false);
        HttpClientFactory loggingFactory = HttpClientFactory.INSTANCE;
        // HttpClientFactory runs when the client is requested; whatever it resolves from the
        // definitions above must be registered under the exact types used here.
        BeanDefinition clientDefinition = new BeanDefinition<>($this$single, ee.s_2.a(OkHttpClient.class), null, loggingFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(clientDefinition, $this$module, BeanDefinitionKt.indexKey(clientDefinition.getPrimaryType(), null, $this$single), false);
        DeviceFactory deviceFactory = DeviceFactory.INSTANCE;
        // ImageLoader is registered here and is needed by ResultViewModel.
        BeanDefinition deviceDefinition = new BeanDefinition<>($this$single, ee.s_2.a(ImageLoader.class), null, deviceFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(deviceDefinition, $this$module, BeanDefinitionKt.indexKey(deviceDefinition.getPrimaryType(), null, $this$single), false);
        // Returns Unit as Koin's module DSL expects; the result is the registrations on the
        // module, not the return value.
        return Unit.INSTANCE;
    }
}
