/*
 * Koin view-model factory that builds an EditPhotoViewModel by resolving its repositories and
 * ApiService from the calling scope and taking the context from Koin's androidContext() extension.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import editor.EditPhotoViewModel;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;

public final class EditPhotoViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless singleton referenced by ViewModelModuleDefinition; the definition is Kind.Factory,
     * so each request builds a new view model.
     */
    public static final EditPhotoViewModelFactory INSTANCE = new EditPhotoViewModelFactory();

    public EditPhotoViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Koin passes the resolving scope first and any caller-supplied parameters second; the
        // parameters are never read here.
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // The image repository comes before the user repository, as in HomeViewModel; keep the
        // order in step with the constructor.
        return new EditPhotoViewModel((ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), (UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), ModuleExtKt.androidContext($this$viewModel), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null));
    }
}
