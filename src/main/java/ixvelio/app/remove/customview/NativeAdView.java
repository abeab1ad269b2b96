/*
 * Full native ad container that reads a show-media flag from XML and inflates the ad layout as its
 * one child. It then checks each required child in turn and registers the headline, body,
 * call-to-action, icon, price, store, advertiser and media views with the SDK's ad view. The first
 * missing child stops construction with a NullPointerException naming its id, so binding is set
 * only when every view was found.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import yg.NativeAdBinding;

public final class NativeAdView extends FrameLayout {
   public NativeAdBinding binding;
   /**
    * Overwritten in the constructor by styleable index 0, which defaults to true when the
    * attribute is not set.
    */
   public boolean showMedia = true;

   public NativeAdView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Attributes are read before inflation; defStyleAttr and defStyleRes are 0, so only the XML
      // attributes and the theme apply.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0);

      boolean showMediaView;
      try {
         showMediaView = attributes.getBoolean(0, true);
      } finally {
         // Recycled in finally so the TypedArray is released even if reading fails.
         attributes.recycle();
      }

      this.showMedia = showMediaView;
      // attachToRoot is false, so inflate returns the layout's own root, which is then added to
      // this frame and cast below.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.widget_native_ad, this, false);
      this.addView(view);
      // viewId tracks the id being looked up, so when a lookup returns null the message names that
      // view.
      int viewId = R.id.adMedia;
      MediaView mediaView = (MediaView)ViewBindings.findChildViewById(view, viewId);
      if (mediaView != null) {
         // The layout's root must be the SDK NativeAdView, otherwise this cast throws
         // ClassCastException.
         com.google.android.gms.ads.nativead.NativeAdView nativeAdView = (com.google.android.gms.ads.nativead.NativeAdView)view;
         viewId = R.id.btnAction;
         AppCompatButton actionButton = (AppCompatButton)ViewBindings.findChildViewById(view, viewId);
         if (actionButton != null) {
            viewId = R.id.imvIcon;
            ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, viewId);
            if (iconView != null) {
               viewId = R.id.providerInfo;
               LinearLayout providerInfo = (LinearLayout)ViewBindings.findChildViewById(view, viewId);
               if (providerInfo != null) {
                  viewId = R.id.tvAd;
                  TextView adLabel = (TextView)ViewBindings.findChildViewById(view, viewId);
                  if (adLabel != null) {
                     viewId = R.id.tvAdvertiser;
                     TextView advertiserView = (TextView)ViewBindings.findChildViewById(view, viewId);
                     if (advertiserView != null) {
                        viewId = R.id.tvBody;
                        TextView bodyView = (TextView)ViewBindings.findChildViewById(view, viewId);
                        if (bodyView != null) {
                           viewId = R.id.tvHeadline;
                           TextView headlineView = (TextView)ViewBindings.findChildViewById(view, viewId);
                           if (headlineView != null) {
                              viewId = R.id.tvPrice;
                              TextView priceView = (TextView)ViewBindings.findChildViewById(view, viewId);
                              if (priceView != null) {
                                 viewId = R.id.tvStore;
                                 TextView storeView = (TextView)ViewBindings.findChildViewById(view, viewId);
                                 if (storeView != null) {
                                    // nativeAdView is passed both as the binding's root and as its
                                    // adView.
                                    this.binding = new NativeAdBinding(nativeAdView, mediaView, nativeAdView, actionButton, iconView, providerInfo, adLabel, advertiserView, bodyView, headlineView, priceView, storeView);
                                    // CENTER_CROP scales media images to fill the media view and
                                    // crops what overflows instead of leaving empty bands.
                                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                                    com.google.android.gms.ads.nativead.NativeAdView adView = this.binding.adView;
                                    // Each setter ties a view to the matching asset of whatever ad
                                    // is later set on this ad view.
                                    adView.setHeadlineView(this.binding.headline);
                                    adView.setBodyView(this.binding.body);
                                    adView.setCallToActionView(this.binding.callToAction);
                                    adView.setIconView(this.binding.icon);
                                    adView.setPriceView(this.binding.price);
                                    adView.setStoreView(this.binding.store);
                                    adView.setAdvertiserView(this.binding.advertiser);
                                    adView.setMediaView(this.binding.mediaView);
                                    return;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
