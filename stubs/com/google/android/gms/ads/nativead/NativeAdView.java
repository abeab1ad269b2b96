// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView), which is not served here.
// A plain FrameLayout that layouts can inflate; it keeps the headline, body, call-to-action and icon views it is
// given, which the app reads back, and drops the other asset views and the ad set on it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setPriceView(View view) {}

    public void setStoreView(View view) {}

    public void setAdvertiserView(View view) {}

    public void setMediaView(MediaView view) {}

    /** The real SDK registers clicks and impressions here; the stand-in has none to register. */
    public void setNativeAd(NativeAd ad) {}
}
