package di2;

import android.content.Context;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;
import result.ResultViewModel;

/**
 * Builds ResultViewModel, which also needs the i2.d_2 instance registered in the network module.
 */
public final class ResultViewModelFactory extends ee.i_2 implements de.p {
    public static final ResultViewModelFactory INSTANCE = new ResultViewModelFactory();

    public ResultViewModelFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$viewModel = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // i2.d_2 is registered by NetworkModuleDefinition, so that module must be loaded for this
        // to resolve.
        return new ResultViewModel((UserRepository) $this$viewModel.a(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.a(ee.s_2.a(ImageRepository.class), null, null), (Context) $this$viewModel.a(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.a(ee.s_2.a(ApiService.class), null, null), (i2.d_2) $this$viewModel.a(ee.s_2.a(i2.d_2.class), null, null));
    }
}
