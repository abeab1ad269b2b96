/*
 * Holds a compact native ad layout. The constructor inflates it, checks each required child, and
 * registers the headline, body, call-to-action and icon views with the SDK's ad view. showNativeAd
 * then fills those views from a loaded ad; it reads the binding, so it relies on the constructor
 * having finished.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAd;

import ixvelio.app.remove.R;

import yg.MiniNativeAdBinding;

public final class MiniNativeAdView extends FrameLayout {
   public MiniNativeAdBinding binding;

   public MiniNativeAdView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflated without attaching and then added, so the layout's root becomes the one child of
      // this frame.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.widget_mini_native_ad, this, false);
      this.addView(view);
      // The layout's root must itself be the SDK NativeAdView, otherwise this cast throws
      // ClassCastException.
      com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView)view;
      // viewId is advanced before each lookup, so a failure reports the first id that was not
      // found.
      int viewId = R.id.btnAction;
      AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(view, viewId);
      if (actionButton != null) {
         viewId = R.id.imvIcon;
         ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, viewId);
         if (iconView != null) {
            viewId = R.id.tvAd;
            TextView adLabel = (TextView)ViewBindings.findChildViewById(view, viewId);
            if (adLabel != null) {
               viewId = R.id.tvBody;
               TextView bodyView = (TextView)ViewBindings.findChildViewById(view, viewId);
               if (bodyView != null) {
                  viewId = R.id.tvHeadline;
                  TextView headlineView = (TextView)ViewBindings.findChildViewById(view, viewId);
                  if (headlineView != null) {
                     // The same ad view fills both the root and the adView slot of the binding.
                     this.binding = new MiniNativeAdBinding(adView, adView, actionButton, iconView, adLabel, bodyView, headlineView);
                     // Asset views are registered once here, so showNativeAd only sets text and
                     // the icon before handing over the ad.
                     adView.setHeadlineView(this.binding.headline);
                     adView.setBodyView(this.binding.body);
                     adView.setCallToActionView(this.binding.callToAction);
                     adView.setIconView(this.binding.icon);
                     return;
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Fills the registered asset views from the ad, then hands the ad to the ad view, which tracks
    * clicks and impressions on them.
    */
   public final void showNativeAd(NativeAd nativeAd) {
      this.binding.headline.setText(nativeAd.getHeadline());
      this.binding.body.setText(nativeAd.getBody());
      this.binding.callToAction.setText(nativeAd.getCallToAction());
      NativeAd.Image icon = nativeAd.getIcon();
      // Ads without an icon give null, which clears any icon left from a previous ad.
      this.binding.icon.setImageDrawable(icon != null ? icon.getDrawable() : null);
      this.binding.adView.setNativeAd(nativeAd);
   }
}
