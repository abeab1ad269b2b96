package di2;

import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;
import result.ResultViewModel;

/**
 * Builds ResultViewModel, which also needs the ImageLoader registered in the network module.
 */
public final class ResultViewModelFactory extends Lambda implements Function2 {
    public static final ResultViewModelFactory INSTANCE = new ResultViewModelFactory();

    public ResultViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // ImageLoader is registered by NetworkModuleDefinition, so that module must be loaded for this
        // to resolve.
        return new ResultViewModel((UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), (Context) $this$viewModel.get(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null), (ImageLoader) $this$viewModel.get(ee.s_2.a(ImageLoader.class), null, null));
    }
}
