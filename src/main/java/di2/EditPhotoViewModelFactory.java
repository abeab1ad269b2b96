package di2;

import editor.EditPhotoViewModel;
import network.ApiService;
import repository.ImageRepository;
import repository.UserRepository;

/**
 * Builds EditPhotoViewModel; its dependencies are resolved on each call.
 */
public final class EditPhotoViewModelFactory extends ee.i_2 implements de.p {
    public static final EditPhotoViewModelFactory INSTANCE = new EditPhotoViewModelFactory();

    public EditPhotoViewModelFactory() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        mg.a_2 $this$viewModel = (mg.a_2) p1;
        jg.a_2 it = (jg.a_2) p2;
        e4.d_2.k($this$viewModel, "$this$viewModel");
        e4.d_2.k(it, "it");
        // The user repository comes before the image repository here, the reverse of
        // HomeViewModel, so keep the order in step with the constructor.
        return new EditPhotoViewModel((UserRepository) $this$viewModel.a(ee.s_2.a(UserRepository.class), null, null), (ImageRepository) $this$viewModel.a(ee.s_2.a(ImageRepository.class), null, null), d.i_2.e($this$viewModel), (ApiService) $this$viewModel.a(ee.s_2.a(ApiService.class), null, null));
    }
}
