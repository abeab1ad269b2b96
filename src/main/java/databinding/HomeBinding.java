/*
 * Binds the home screen: its action buttons, badges, banners, nested splash and unlock-pro
 * bindings, and a tool sheet. inflate builds the layout and hands its root to bind. bind fetches
 * every view with findViewById and passes the results straight to the constructor. Unlike the
 * classes built on ViewBindings, nothing is checked for presence, so an absent ID becomes a null
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomSheetToolsView;

/**
 * View binding of res/layout/home.xml. ivProBadgeSetting and toolsView exist only in some layout
 * variants, so they are nullable.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnEnhanceImage;
    @NonNull
    public final Button btnRemoveObject;
    /**
     * Also nullable, like the two views named in the class comment, so test it before use.
     */
    @Nullable
    public final Button btnRestyle;
    @NonNull
    public final ImageButton ibMenu;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final TextView ivProBadge;
    @Nullable
    public final View ivProBadgeSetting;
    @NonNull
    public final TextView ivRestyleNewBadge;
    /**
     * A nested binding whose root is the view with ID ivUnlockProBanner; that view is itself the
     * banner's TextView.
     */
    @NonNull
    public final LayoutUnlockProBannerBinding ivUnlockProBanner;
    @NonNull
    public final FrameLayout layoutBannerEnhance;
    @NonNull
    public final FrameLayout layoutBannerRestyle;
    @NonNull
    public final TextView lottieBanner;
    @NonNull
    public final TextView lottieBannerRestyle;
    /**
     * A nested binding built from the view with ID splash; its contents are reached through this
     * object.
     */
    @NonNull
    public final SplashBinding splash;
    @Nullable
    public final BottomSheetToolsView toolsView;
    @NonNull
    public final TextView txtCleanFirst;
    @NonNull
    public final TextView vAddPhoto;

    public HomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnEnhanceImage, @NonNull Button btnRemoveObject,
            @Nullable Button btnRestyle, @NonNull ImageButton ibMenu, @NonNull ImageView imgLogo,
            @NonNull TextView ivProBadge, @Nullable View ivProBadgeSetting, @NonNull TextView ivRestyleNewBadge,
            @NonNull LayoutUnlockProBannerBinding ivUnlockProBanner, @NonNull FrameLayout layoutBannerEnhance,
            @NonNull FrameLayout layoutBannerRestyle, @NonNull TextView lottieBanner,
            @NonNull TextView lottieBannerRestyle, @NonNull SplashBinding splash, @Nullable BottomSheetToolsView toolsView,
            @NonNull TextView txtCleanFirst,
            @NonNull TextView vAddPhoto) {
        this.rootView = rootView;
        this.btnEnhanceImage = btnEnhanceImage;
        this.btnRemoveObject = btnRemoveObject;
        this.btnRestyle = btnRestyle;
        this.ibMenu = ibMenu;
        this.imgLogo = imgLogo;
        this.ivProBadge = ivProBadge;
        this.ivProBadgeSetting = ivProBadgeSetting;
        this.ivRestyleNewBadge = ivRestyleNewBadge;
        this.ivUnlockProBanner = ivUnlockProBanner;
        this.layoutBannerEnhance = layoutBannerEnhance;
        this.layoutBannerRestyle = layoutBannerRestyle;
        this.lottieBanner = lottieBanner;
        this.lottieBannerRestyle = lottieBannerRestyle;
        this.splash = splash;
        this.toolsView = toolsView;
        this.txtCleanFirst = txtCleanFirst;
        this.vAddPhoto = vAddPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false hands bind the home layout's own root. If attachToParent is true, a
        // non-null parent is required for addView.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The argument order must match the constructor, because each findViewById result takes
        // the type of its parameter; a view of a different class throws ClassCastException. The
        // root must be a FrameLayout. LayoutUnlockProBannerBinding.bind only casts its view, so a
        // missing ivUnlockProBanner gives a binding with a null root rather than an exception.
        return new HomeBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btnEnhanceImage),
                rootView.findViewById(R.id.btnRemoveObject),
                rootView.findViewById(R.id.btnRestyle),
                rootView.findViewById(R.id.ibMenu),
                rootView.findViewById(R.id.imgLogo),
                rootView.findViewById(R.id.ivProBadge),
                rootView.findViewById(R.id.ivProBadgeSetting),
                rootView.findViewById(R.id.ivRestyleNewBadge),
                LayoutUnlockProBannerBinding.bind(rootView.findViewById(R.id.ivUnlockProBanner)),
                rootView.findViewById(R.id.layoutBannerEnhance),
                rootView.findViewById(R.id.layoutBannerRestyle),
                rootView.findViewById(R.id.lottieBanner),
                rootView.findViewById(R.id.lottieBannerRestyle),
                SplashBinding.bind(rootView.findViewById(R.id.splash)),
                rootView.findViewById(R.id.toolsView),
                rootView.findViewById(R.id.txtCleanFirst),
                rootView.findViewById(R.id.vAddPhoto));
    }
}
