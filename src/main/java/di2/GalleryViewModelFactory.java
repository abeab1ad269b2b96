/*
 * Koin view-model factory that builds a GalleryViewModel from five dependencies resolved from the
 * calling scope: gallery, image and user repositories, a Context and the ApiService.
 */
package di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import gallery.GalleryViewModel;
import network.ApiService;
import repository.GalleryRepository;
import repository.ImageRepository;
import repository.UserRepository;

public final class GalleryViewModelFactory extends Lambda implements Function2 {
    public static final GalleryViewModelFactory INSTANCE = new GalleryViewModelFactory();

    public GalleryViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Scope $this$viewModel = (Scope) p1;
        ParametersHolder it = (ParametersHolder) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // Context is fetched with an ordinary get call rather than androidContext(), so a Context
        // definition must be loaded; Koin's get throws if any of the five types has no definition,
        // which stops the view model from being built.
        return new GalleryViewModel((GalleryRepository) $this$viewModel.get(ee.s_2.a(GalleryRepository.class), null, null), (ImageRepository) $this$viewModel.get(ee.s_2.a(ImageRepository.class), null, null), (UserRepository) $this$viewModel.get(ee.s_2.a(UserRepository.class), null, null), (Context) $this$viewModel.get(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.get(ee.s_2.a(ApiService.class), null, null));
    }
}
