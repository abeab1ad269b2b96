package di2;

import android.content.Context;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;
import settings.SettingsViewModel;

/**
 * Builds SettingsViewModel; it takes a resolved Context rather than the Application.
 */
public final class SettingsViewModelFactory extends ee.i_2 implements de.p {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$viewModel = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // Argument order must match the SettingsViewModel constructor.
        return new SettingsViewModel((UserRepository) $this$viewModel.a(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.a(ee.s_2.a(ImageRepository.class), null, null), (Context) $this$viewModel.a(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.a(ee.s_2.a(ApiService.class), null, null));
    }
}
