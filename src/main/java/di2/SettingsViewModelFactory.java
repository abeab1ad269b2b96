/*
 * Koin view-model factory that builds SettingsViewModel from the user and image repositories, a
 * resolved Context and the ApiService.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;
import settings.SettingsViewModel;

public final class SettingsViewModelFactory extends Lambda implements Function2 {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // The user repository comes first and the image repository second, the reverse of the Home
        // and EditPhoto factories, so the order must follow the SettingsViewModel constructor;
        // Context comes from a get call, so a Context definition must be loaded.
        return new SettingsViewModel((UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), (Context) $this$viewModel.get(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null));
    }
}
