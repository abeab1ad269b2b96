// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd), which is not served here.
// The stand-in loads no ad, so no instance of it is made; it keeps only the members the app reads.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    /** Gets each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** One image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
