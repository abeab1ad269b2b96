/*
 * Framed icon button that turns its icon by a relative angle over 200 ms. Clicks are routed
 * through a wrapper listener created in the constructor, while the caller's listener is kept in
 * clickListener.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import hc.EndActionRunnable;

import ixvelio.app.remove.R;

import app.listeners.RotationClickListener;

import yg.RotationFloatingActionButtonBinding;

public final class RotationFloatingActionButton extends FrameLayout {
   public static final int INITIAL_ROTATION = 0;
   public final RotationFloatingActionButtonBinding binding;
   public OnClickListener clickListener;
   public boolean rotating;
   public int state;
   public final OnClickListener wrappedClickListener;

   public RotationFloatingActionButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflated straight into this frame, so the icon is looked up among this view's children.
      LayoutInflater.from(context).inflate(R.layout.rotation_floating_action_button, this);
      int viewId = R.id.icon;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(this, R.id.icon);
      if (icon == null) {
         String missingId = this.getResources().getResourceName(viewId);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         this.binding = new RotationFloatingActionButtonBinding(this, icon);
         this.state = 1;
         this.wrappedClickListener = new RotationClickListener(this, 0);
         this.setBackgroundResource(R.drawable.bg_rotation_floating_action_button);
      }
   }

   public final void rotate(float degrees) {
      this.rotating = true;
      // rotationBy adds to the current rotation, so two calls of 90 leave the icon at 180 degrees.
      // The end action runs only when the animation ends without being cancelled.
      this.binding.icon.animate().rotationBy(degrees).setDuration(200L).withEndAction(new EndActionRunnable(this, 1)).start();
   }

   @Override
   public void setOnClickListener(OnClickListener listener) {
      // The caller's listener is only stored; the view itself always gets the wrapper built in the
      // constructor.
      this.clickListener = listener;
      super.setOnClickListener(this.wrappedClickListener);
   }
}
