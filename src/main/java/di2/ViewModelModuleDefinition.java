/*
 * Koin module body that registers seven view-model definitions: profile, home, edit photo, premium
 * plan state, gallery, result and settings. Each pairs a stateless factory lambda with a
 * root-scope BeanDefinition keyed by the view model's own type, with no name qualifier and no
 * secondary types, and hands it to DefinitionRegistrar.register. All are Kind.Factory, so each
 * request builds a new object. The factories resolve repositories, ApiService, BillingManager and,
 * for the result view model, the ImageLoader from other modules, so those modules must be loaded
 * together with this one.
 */
package di2;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import editor.EditPhotoViewModel;
import gallery.GalleryViewModel;
import home.HomeViewModel;
import premium.PremiumPlanState;
import profile.ProfileViewModel;
import result.ResultViewModel;
import settings.SettingsViewModel;

public final class ViewModelModuleDefinition extends Lambda implements Function1 {
    public static final ViewModelModuleDefinition INSTANCE = new ViewModelModuleDefinition();

    public ViewModelModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Module $this$module = (Module) p1;
        e4.d_2.k($this$module, "$this$module");
        ProfileViewModelFactory profileFactory = ProfileViewModelFactory.INSTANCE;
        // Despite the variable name, this holds the root-scope qualifier shared by all seven
        // definitions.
        StringQualifier $this$viewModel = ScopeRegistry.Companion.getRootScopeQualifier();
        // Koin keeps no instance for this kind, so any reuse of a view model across requests
        // depends on the ViewModel store that asks for it.
        Kind kind = Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        // The same three steps repeat for the six view models below, so adding one means one more
        // factory, BeanDefinition and register call.
        BeanDefinition profileDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(ProfileViewModel.class), null, profileFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(profileDefinition, $this$module, BeanDefinitionKt.indexKey(profileDefinition.getPrimaryType(), null, $this$viewModel), false);
        HomeViewModelFactory homeFactory = HomeViewModelFactory.INSTANCE;
        BeanDefinition homeDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(HomeViewModel.class), null, homeFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(homeDefinition, $this$module, BeanDefinitionKt.indexKey(homeDefinition.getPrimaryType(), null, $this$viewModel), false);
        EditPhotoViewModelFactory editPhotoFactory = EditPhotoViewModelFactory.INSTANCE;
        BeanDefinition editPhotoDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(EditPhotoViewModel.class), null, editPhotoFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(editPhotoDefinition, $this$module, BeanDefinitionKt.indexKey(editPhotoDefinition.getPrimaryType(), null, $this$viewModel), false);
        PremiumPlanStateFactory premiumFactory = PremiumPlanStateFactory.INSTANCE;
        BeanDefinition premiumDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(PremiumPlanState.class), null, premiumFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(premiumDefinition, $this$module, BeanDefinitionKt.indexKey(premiumDefinition.getPrimaryType(), null, $this$viewModel), false);
        GalleryViewModelFactory galleryFactory = GalleryViewModelFactory.INSTANCE;
        BeanDefinition galleryDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(GalleryViewModel.class), null, galleryFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(galleryDefinition, $this$module, BeanDefinitionKt.indexKey(galleryDefinition.getPrimaryType(), null, $this$viewModel), false);
        ResultViewModelFactory resultFactory = ResultViewModelFactory.INSTANCE;
        // ResultViewModel's factory needs ImageLoader, which the network module registers, so this
        // definition resolves only when NetworkModule.module is also loaded.
        BeanDefinition resultDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(ResultViewModel.class), null, resultFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(resultDefinition, $this$module, BeanDefinitionKt.indexKey(resultDefinition.getPrimaryType(), null, $this$viewModel), false);
        SettingsViewModelFactory settingsFactory = SettingsViewModelFactory.INSTANCE;
        BeanDefinition settingsDefinition = new BeanDefinition<>($this$viewModel, ee.s_2.a(SettingsViewModel.class), null, settingsFactory, kind, secondaryTypes);
        DefinitionRegistrar.register(settingsDefinition, $this$module, BeanDefinitionKt.indexKey(settingsDefinition.getPrimaryType(), null, $this$viewModel), false);
        // Returns Unit to satisfy Function1; the module is filled through the register calls, not
        // the return value.
        return Unit.INSTANCE;
    }
}
