package di2;

import android.content.Context;
import gallery.GalleryViewModel;
import network.ApiService;
import repository.GalleryRepository;
import repository.ImageRepository;
import repository.UserRepository;

/**
 * Builds GalleryViewModel from five resolved dependencies, including a Context binding.
 */
public final class GalleryViewModelFactory extends ee.i_2 implements de.p {
    public static final GalleryViewModelFactory INSTANCE = new GalleryViewModelFactory();

    public GalleryViewModelFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$viewModel = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // The Context is looked up as a binding, so resolution fails unless some module registers
        // Context.
        return new GalleryViewModel((GalleryRepository) $this$viewModel.a(ee.s_2.a(GalleryRepository.class), null, null), (ImageRepository) $this$viewModel.a(ee.s_2.a(ImageRepository.class), null, null), (UserRepository) $this$viewModel.a(ee.s_2.a(UserRepository.class), null, null), (Context) $this$viewModel.a(ee.s_2.a(Context.class), null, null), (ApiService) $this$viewModel.a(ee.s_2.a(ApiService.class), null, null));
    }
}
