/*
 * Finds the three tool items of the tools sheet by ID and keeps them as typed ToolItemView fields.
 * bind throws on the first absent ID and reports its resource name.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.ToolItemView;

/**
 * Binding of the merge layout layout_bottom_sheet_tools (BottomSheetToolsView's content); the root
 * is the BottomSheetToolsView itself.
 */
public final class LayoutBottomSheetToolsBinding implements ViewBinding {
    public final View rootView;
    public final ToolItemView toolEnhance;
    public final ToolItemView toolRemoveObject;
    public final ToolItemView toolRestyle;

    public LayoutBottomSheetToolsBinding(View rootView, ToolItemView toolEnhance, ToolItemView toolRemoveObject, ToolItemView toolRestyle) {
        this.rootView = rootView;
        this.toolEnhance = toolEnhance;
        this.toolRemoveObject = toolRemoveObject;
        this.toolRestyle = toolRestyle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutBottomSheetToolsBinding bind(View rootView) {
        int[] ids = {R.id.toolEnhance, R.id.toolRemoveObject, R.id.toolRestyle};
        // The array is typed ToolItemView, so each found view is cast when stored. A child of
        // another class under one of these IDs throws ClassCastException at that assignment.
        ToolItemView[] views = new ToolItemView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Positions follow the ids array. All three fields share one type, so reordering the array
        // reassigns them without any error.
        return new LayoutBottomSheetToolsBinding(rootView, views[0], views[1], views[2]);
    }
}
