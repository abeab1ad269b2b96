/*
 * Plain holder for the small native ad layout, filled once by its constructor; it only stores
 * references, so registering these views as the NativeAdView's asset views and filling them is
 * left to whoever uses the binding.
 */
package yg;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of layout widget_mini_native_ad (root id adView); the asset views are named after the ad
 * assets they show.
 */
public final class MiniNativeAdBinding implements ViewBinding {
    public final NativeAdView rootView;
    /**
     * adView is stored apart from rootView; getRoot returns rootView only, and nothing here checks
     * that both refer to the same view.
     */
    public final NativeAdView adView;
    public final AppCompatButton callToAction;
    public final ImageView icon;
    public final TextView adLabel;
    public final TextView body;
    public final TextView headline;

    public MiniNativeAdBinding(NativeAdView rootView, NativeAdView adView, AppCompatButton callToAction, ImageView icon,
            TextView adLabel, TextView body, TextView headline) {
        this.rootView = rootView;
        this.adView = adView;
        this.callToAction = callToAction;
        this.icon = icon;
        this.adLabel = adLabel;
        this.body = body;
        this.headline = headline;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
