package di2;

import editor.EditPhotoViewModel;
import gallery.GalleryViewModel;
import home.HomeViewModel;
import premium.PremiumPlanState;
import profile.ProfileViewModel;
import result.ResultViewModel;
import settings.SettingsViewModel;

/**
 * Registers each view model type against its factory in one module.
 */
public final class ViewModelModuleDefinition extends ee.i_2 implements de.l_2 {
    public static final ViewModelModuleDefinition INSTANCE = new ViewModelModuleDefinition();

    public ViewModelModuleDefinition() {
        super(1);
    }

    @Override
    public Object n(Object p1) {
        ig.a_2 $this$module = (ig.a_2) p1;
        e4.d_2.k($this$module, "$this$module");
        ProfileViewModelFactory profileFactory = ProfileViewModelFactory.INSTANCE;
        // The same qualifier, kind and secondary types are reused for every definition below.
        kg.b_2 $this$viewModel = lg.a_2.f;
        eg.c_2 kind = eg.c_2.Factory;
        td.o_2 secondaryTypes = td.o_2.B;
        // Each definition binds one class to one factory; registering the same class twice would
        // yield duplicate keys.
        eg.a_2 profileDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(ProfileViewModel.class), null, profileFactory, kind, secondaryTypes);
        // The key is built from the definition's class and the shared qualifier, so each view
        // model class must appear only once.
        DefinitionRegistrar.register(profileDefinition, $this$module, h0.a_2.e(profileDefinition.b, null, $this$viewModel), false);
        HomeViewModelFactory homeFactory = HomeViewModelFactory.INSTANCE;
        eg.a_2 homeDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(HomeViewModel.class), null, homeFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(homeDefinition, $this$module, h0.a_2.e(homeDefinition.b, null, $this$viewModel), false);
        EditPhotoViewModelFactory editPhotoFactory = EditPhotoViewModelFactory.INSTANCE;
        eg.a_2 editPhotoDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(EditPhotoViewModel.class), null, editPhotoFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(editPhotoDefinition, $this$module, h0.a_2.e(editPhotoDefinition.b, null, $this$viewModel), false);
        PremiumPlanStateFactory premiumFactory = PremiumPlanStateFactory.INSTANCE;
        eg.a_2 premiumDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(PremiumPlanState.class), null, premiumFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(premiumDefinition, $this$module, h0.a_2.e(premiumDefinition.b, null, $this$viewModel), false);
        GalleryViewModelFactory galleryFactory = GalleryViewModelFactory.INSTANCE;
        eg.a_2 galleryDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(GalleryViewModel.class), null, galleryFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(galleryDefinition, $this$module, h0.a_2.e(galleryDefinition.b, null, $this$viewModel), false);
        ResultViewModelFactory resultFactory = ResultViewModelFactory.INSTANCE;
        eg.a_2 resultDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(ResultViewModel.class), null, resultFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(resultDefinition, $this$module, h0.a_2.e(resultDefinition.b, null, $this$viewModel), false);
        SettingsViewModelFactory settingsFactory = SettingsViewModelFactory.INSTANCE;
        eg.a_2 settingsDefinition = new eg.a_2<>($this$viewModel, ee.s_2.a(SettingsViewModel.class), null, settingsFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(settingsDefinition, $this$module, h0.a_2.e(settingsDefinition.b, null, $this$viewModel), false);
        // Returns the shared unit value; the module is changed only through the registrations
        // above.
        return sd.k_2.a;
    }
}
