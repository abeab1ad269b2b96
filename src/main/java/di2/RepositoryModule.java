/*
 * Koin module of app-wide singles, each made on first lookup and then kept: the Kronos clock, the
 * billing client provider, the user, image and gallery repositories, and the billing manager. Most
 * of them take only the Android context. UserRepository and BillingManager take the
 * BillingClientProvider instead, resolved from this same module.
 */
package di2;

import kotlin.jvm.JvmClassMappingKt;
import billing.BillingManager;

import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.KronosClock;

import kotlin.Unit;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

import repository.BillingClientProvider;
import repository.GalleryRepository;
import repository.ImageRepository;
import repository.UserRepository;

/**
 * Holds the module with the app-wide single instances the others resolve: the NTP clock the tokens are
 * dated by, Play Billing, and the repositories of the view models.
 */
public final class RepositoryModule {
    public static final Module module = ModuleKt.module(false, $this$module -> {
        DefinitionRegistrar.single($this$module, KronosClock.class,
                (scope, parameters) -> AndroidClockFactory.createKronosClock(ModuleExtKt.androidContext(scope)));
        DefinitionRegistrar.single($this$module, BillingClientProvider.class,
                (scope, parameters) -> new BillingClientProvider(ModuleExtKt.androidContext(scope)));
        // UserRepository and BillingManager receive the same BillingClientProvider instance
        // because it is bound as a single; binding it as a factory would give each of them its own
        // provider.
        DefinitionRegistrar.single($this$module, UserRepository.class,
                (scope, parameters) -> new UserRepository((BillingClientProvider) scope.get(JvmClassMappingKt.getKotlinClass(BillingClientProvider.class), null, null)));
        DefinitionRegistrar.single($this$module, BillingManager.class,
                (scope, parameters) -> new BillingManager((BillingClientProvider) scope.get(JvmClassMappingKt.getKotlinClass(BillingClientProvider.class), null, null)));
        DefinitionRegistrar.single($this$module, ImageRepository.class,
                (scope, parameters) -> new ImageRepository(ModuleExtKt.androidContext(scope)));
        DefinitionRegistrar.single($this$module, GalleryRepository.class,
                (scope, parameters) -> new GalleryRepository(ModuleExtKt.androidContext(scope)));
        return Unit.INSTANCE;
    });

    /**
     * Holds only the module, so the class is never instantiated.
     */
    private RepositoryModule() {}
}
