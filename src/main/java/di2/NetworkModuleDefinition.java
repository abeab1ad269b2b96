package di2;

import java.io.File;
import network.AuthInterceptor;
import network.AuthorizationAuthenticator;
import network.TimeoutInterceptor;
import network.TokenProvider;

/**
 * Registers the networking graph: cache path, disk cache, builder config, tokens, interceptors,
 * client and device bindings.
 */
public final class NetworkModuleDefinition extends ee.i_2 implements de.l_2 {
    public static final NetworkModuleDefinition INSTANCE = new NetworkModuleDefinition();

    public NetworkModuleDefinition() {
        super(1);
    }

    @Override
    public Object n(Object p1) {
        ig.a_2 $this$module = (ig.a_2) p1;
        e4.d_2.k($this$module, "$this$module");
        CachePathFactory cachePathFactory = CachePathFactory.INSTANCE;
        kg.b_2 $this$single = lg.a_2.f;
        eg.c_2 kind = eg.c_2.Factory;
        td.o_2 secondaryTypes = td.o_2.B;
        // The cache path is bound as a plain File, so any other File binding under the same
        // qualifier would collide with it.
        eg.a_2 cachePathDefinition = new eg.a_2<>($this$single, ee.s_2.a(File.class), null, cachePathFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(cachePathDefinition, $this$module, h0.a_2.e(cachePathDefinition.b, null, $this$single), false);
        DiskCacheFactory diskCacheFactory = DiskCacheFactory.INSTANCE;
        // The disk cache resolves the File bound just above when it is created.
        eg.a_2 diskCacheDefinition = new eg.a_2<>($this$single, ee.s_2.a(xe.c_2.class), null, diskCacheFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(diskCacheDefinition, $this$module, h0.a_2.e(diskCacheDefinition.b, null, $this$single), false);
        ConfigFactory configFactory = ConfigFactory.INSTANCE;
        eg.a_2 configDefinition = new eg.a_2<>($this$single, ee.s_2.a(kf.b_2.class), null, configFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(configDefinition, $this$module, h0.a_2.e(configDefinition.b, null, $this$single), false);
        TokenRepositoryFactory tokenRepositoryFactory = TokenRepositoryFactory.INSTANCE;
        // TokenProvider is bound here because the auth interceptor and the authenticator both
        // resolve it.
        eg.a_2 tokenProviderDefinition = new eg.a_2<>($this$single, ee.s_2.a(TokenProvider.class), null, tokenRepositoryFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(tokenProviderDefinition, $this$module, h0.a_2.e(tokenProviderDefinition.b, null, $this$single), false);
        TokenManagerFactory tokenManagerFactory = TokenManagerFactory.INSTANCE;
        eg.a_2 authInterceptorDefinition = new eg.a_2<>($this$single, ee.s_2.a(AuthInterceptor.class), null, tokenManagerFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(authInterceptorDefinition, $this$module, h0.a_2.e(authInterceptorDefinition.b, null, $this$single), false);
        TokenInterceptorFactory tokenInterceptorFactory = TokenInterceptorFactory.INSTANCE;
        eg.a_2 authenticatorDefinition = new eg.a_2<>($this$single, ee.s_2.a(AuthorizationAuthenticator.class), null, tokenInterceptorFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(authenticatorDefinition, $this$module, h0.a_2.e(authenticatorDefinition.b, null, $this$single), false);
        DeviceInfoFactory deviceInfoFactory = DeviceInfoFactory.INSTANCE;
        // TimeoutInterceptor is bound through DeviceInfoFactory, and the connectivity interceptor
        // below through PreferencesFactory, so match by type, not by name.
        eg.a_2 timeoutDefinition = new eg.a_2<>($this$single, ee.s_2.a(TimeoutInterceptor.class), null, deviceInfoFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(timeoutDefinition, $this$module, h0.a_2.e(timeoutDefinition.b, null, $this$single), false);
        ImageLoaderFactory imageLoaderFactory = ImageLoaderFactory.INSTANCE;
        eg.a_2 imageLoaderDefinition = new eg.a_2<>($this$single, ee.s_2.a(w4.a_2.class), null, imageLoaderFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(imageLoaderDefinition, $this$module, h0.a_2.e(imageLoaderDefinition.b, null, $this$single), false);
        PreferencesFactory preferencesFactory = PreferencesFactory.INSTANCE;
        // Bound as xe.x_2, so resolving by the concrete ConnectivityInterceptor class would not
        // find it.
        eg.a_2 interceptorDefinition = new eg.a_2<>($this$single, ee.s_2.a(xe.x_2.class), null, preferencesFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(interceptorDefinition, $this$module, h0.a_2.e(interceptorDefinition.b, null, $this$single), false);
        HttpClientFactory loggingFactory = HttpClientFactory.INSTANCE;
        eg.a_2 clientDefinition = new eg.a_2<>($this$single, ee.s_2.a(xe.a0_2.class), null, loggingFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(clientDefinition, $this$module, h0.a_2.e(clientDefinition.b, null, $this$single), false);
        DeviceFactory deviceFactory = DeviceFactory.INSTANCE;
        // i2.d_2 is registered here and is needed by ResultViewModel.
        eg.a_2 deviceDefinition = new eg.a_2<>($this$single, ee.s_2.a(i2.d_2.class), null, deviceFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(deviceDefinition, $this$module, h0.a_2.e(deviceDefinition.b, null, $this$single), false);
        return sd.k_2.a;
    }
}
