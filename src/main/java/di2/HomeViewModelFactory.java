/*
 * Koin view-model factory that builds a HomeViewModel from the image and user repositories and
 * ApiService resolved from the calling scope, plus the context from androidContext().
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import home.HomeViewModel;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;

public final class HomeViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; ViewModelModuleDefinition registers it under Kind.Factory, so
     * every request for HomeViewModel runs invoke again and builds a new object.
     */
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The parameters holder is unused, so values passed at injection time never reach the view
        // model.
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // Argument order must match the HomeViewModel constructor: image repository, user
        // repository, then the value from androidContext(), then the API service.
        return new HomeViewModel((ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), (UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), ModuleExtKt.androidContext($this$viewModel), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null));
    }
}
