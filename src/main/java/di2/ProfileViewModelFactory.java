/*
 * Koin viewModel definition body that builds ProfileViewModel. It resolves UserRepository,
 * ImageRepository and ApiService by type from the calling scope and takes the Android context from
 * that scope; the parameters argument is ignored.
 */
package di2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import network.ApiService;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import profile.ProfileViewModel;
import repository.ImageRepository;
import repository.UserRepository;

/**
 * Builds ProfileViewModel, its dependencies resolved on each call like the other view models.
 */
public final class ProfileViewModelFactory extends Lambda implements Function2 {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory();

    public ProfileViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$viewModel = (Scope) p1;
        // Arguments follow the constructor's order: user repository, image repository, context,
        // API service. The two repositories and ApiService are bound as singles in this document's
        // modules, so each view model built here receives those shared instances.
        return new ProfileViewModel((UserRepository) $this$viewModel.get(JvmClassMappingKt.getKotlinClass(UserRepository.class), null, null), (ImageRepository) $this$viewModel.get(JvmClassMappingKt.getKotlinClass(ImageRepository.class), null, null), ModuleExtKt.androidContext($this$viewModel), (ApiService) $this$viewModel.get(JvmClassMappingKt.getKotlinClass(ApiService.class), null, null));
    }
}
