// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.MediaView), which is not served here.
// A plain FrameLayout that layouts can inflate; the stand-in has no media to show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // The scale type is stored but never applied, unlike the SDK.
        imageScaleType = scaleType;
    }
}
