/*
 * Plain holder for the full native ad layout, filled once by its constructor; besides the fields
 * of the small ad binding it keeps the media view and the advertiser, price, store and
 * provider-info views.
 */
package yg;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binding of layout widget_native_ad (root id adView); the asset views are named after the ad
 * assets they show.
 */
public final class NativeAdBinding implements ViewBinding {
    public final NativeAdView rootView;
    public final MediaView mediaView;
    /**
     * As in the small binding, adView is kept apart from rootView and getRoot returns rootView
     * only.
     */
    public final NativeAdView adView;
    public final AppCompatButton callToAction;
    public final ImageView icon;
    public final LinearLayout providerInfo;
    public final TextView adLabel;
    public final TextView advertiser;
    public final TextView body;
    public final TextView headline;
    public final TextView price;
    public final TextView store;

    /**
     * Arguments are positional and five of them are TextViews, so swapping two of them, such as
     * body and headline, still compiles but puts ad text in the wrong view.
     */
    public NativeAdBinding(NativeAdView rootView, MediaView mediaView, NativeAdView adView, AppCompatButton callToAction,
            ImageView icon, LinearLayout providerInfo, TextView adLabel, TextView advertiser, TextView body,
            TextView headline, TextView price, TextView store) {
        this.rootView = rootView;
        this.mediaView = mediaView;
        this.adView = adView;
        this.callToAction = callToAction;
        this.icon = icon;
        this.providerInfo = providerInfo;
        this.adLabel = adLabel;
        this.advertiser = advertiser;
        this.body = body;
        this.headline = headline;
        this.price = price;
        this.store = store;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
