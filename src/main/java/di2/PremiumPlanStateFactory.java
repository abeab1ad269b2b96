/*
 * Koin view-model factory that builds PremiumPlanState from the user and image repositories, the
 * Application, the BillingManager and the ApiService, resolved from the calling scope on each
 * request.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import billing.BillingManager;
import network.ApiService;
import premium.PremiumPlanState;
import repository.ImageRepository;
import repository.UserRepository;

public final class PremiumPlanStateFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance registered by ViewModelModuleDefinition under the PremiumPlanState
     * type.
     */
    public static final PremiumPlanStateFactory INSTANCE = new PremiumPlanStateFactory();

    public PremiumPlanStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Parameters passed at injection time are ignored; if any of the four get calls finds no
        // loaded definition it throws, and creation of the view model is abandoned.
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // Unlike the other view models, this passes the Application from androidApplication() rather
        // than a resolved Context or androidContext().
        return new PremiumPlanState((UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), ModuleExtKt.androidApplication($this$viewModel), (BillingManager) $this$viewModel.get(ee.s_2.a(BillingManager.class), null, null), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null));
    }
}
