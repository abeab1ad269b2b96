/*
 * Compound tool button that inflates an icon, a main text and a label into itself and fills them
 * from three styled attributes on its XML tag. It throws, naming the id, when any of the three
 * child views is missing from the layout.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class ToolItemView extends ConstraintLayout {
  public ToolItemView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater.from(context).inflate(R.layout.layout_tool_view, this);
    int i9 = R.id.icon;
    ImageView imageView = ViewBindings.findChildViewById(this, i9);
    if (imageView != null) {
      i9 = R.id.label;
      TextView textView = ViewBindings.findChildViewById(this, i9);
      if (textView != null) {
        i9 = R.id.text;
        TextView textView2 = ViewBindings.findChildViewById(this, i9);
        if (textView2 != null) {
          // Indices follow how the values are used: 0 is the icon drawable, 1 the main text and 2
          // the label.
          TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ToolItemView, 0, 0);
          Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026eable.ToolItemView, 0, 0)");
          try {
            String string = obtainStyledAttributes.getString(1);
            Drawable drawable = obtainStyledAttributes.getDrawable(0);
            String string2 = obtainStyledAttributes.getString(2);
            textView2.setText(string);
            imageView.setImageDrawable(drawable);
            textView.setText(string2);
            // The label is GONE when its attribute is null or empty, e.g. "" gives false ^ true =
            // true; any text makes it VISIBLE.
            textView.setVisibility((string2 != null && string2.length() != 0) ^ true ? View.GONE : View.VISIBLE);
            return;
          } finally {
            // Recycled in finally, so the TypedArray is released on the return path and also if a
            // setter throws.
            obtainStyledAttributes.recycle();
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i9)));
  }
}
