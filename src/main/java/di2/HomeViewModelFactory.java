package di2;

import home.HomeViewModel;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;

/**
 * Builds HomeViewModel from the scope, resolving each dependency at creation time.
 */
public final class HomeViewModelFactory extends ee.i_2 implements de.p {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$viewModel = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // Argument order must match the HomeViewModel constructor: image repository, user
        // repository, then the value from d.i_2.e, then the API service.
        return new HomeViewModel((ImageRepository) $this$viewModel.a(ee.s_2.a(ImageRepository.class), null, null), (UserRepository) $this$viewModel.a(ee.s_2.a(UserRepository.class), null, null), d.i_2.e($this$viewModel), (ApiService) $this$viewModel.a(ee.s_2.a(ApiService.class), null, null));
    }
}
