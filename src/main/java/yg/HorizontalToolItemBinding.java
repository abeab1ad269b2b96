/*
 * Plain holder filled once by its constructor: callers set the item's picture and label through
 * icon and text, and getRoot returns the very object passed as rootView, with no lookup or
 * inflation here.
 */
package yg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the merge layout horizontal_tool_item_view; the root is the HorizontalToolItemView itself.
 */
public final class HorizontalToolItemBinding implements ViewBinding {
    public final View rootView;
    public final ImageView icon;
    public final TextView text;

    public HorizontalToolItemBinding(View rootView, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
