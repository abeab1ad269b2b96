/*
 * Compound view that inflates an icon-and-label layout into itself, checks that both children
 * exist, and fills them from the icon and text attributes set in XML. The setters later swap the
 * icon or text through the stored binding.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

import yg.HorizontalToolItemBinding;

public final class HorizontalToolItemView extends ConstraintLayout {
   public final HorizontalToolItemBinding binding;

   public HorizontalToolItemView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The two-argument inflate attaches the layout to this view, so the icon and label become
      // its children and are found by searching this.
      LayoutInflater.from(context).inflate(R.layout.horizontal_tool_item_view, this);
      // viewId follows each lookup, so if one fails it holds the id of the first missing view for
      // the exception below.
      int viewId = R.id.icon;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(this, R.id.icon);
      if (icon != null) {
         viewId = R.id.text;
         TextView label = (TextView)ViewBindings.findChildViewById(this, R.id.text);
         if (label != null) {
            this.binding = new HorizontalToolItemBinding(this, icon, label);
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalToolItemView, 0, 0);

            try {
               // Styleable index 1 holds the label text, index 0 the icon drawable.
               String name = attributes.getString(1);
               Drawable drawable = attributes.getDrawable(0);
               label.setText(name);
               icon.setImageDrawable(drawable);
            } finally {
               // Recycling in finally releases the TypedArray even when reading an attribute
               // throws.
               attributes.recycle();
            }

            return;
         }
      }

      String missingId = this.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public final void setDrawableRes(int id) {
      this.binding.icon.setImageResource(id);
   }

   public final void setText(int id) {
      this.binding.text.setText(id);
   }

   public final void setText(CharSequence text) {
      this.binding.text.setText(text);
   }
}
