/*
 * Binds the editor's tutorial layer. inflate creates it, and bind collects four required views by
 * ID before an unchecked lookup of aiTutorialView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;

/**
 * View binding of R.layout.layout_editor_panel, the editor's tutorial layer. aiTutorialView is
 * looked up as optional: unlike the other views, bind() does not throw when it is missing, so it
 * may be null.
 */
public final class EditorPanelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View aiTutorialView;
    public final View aiTutorialOverlay;
    public final View brushTutorialOverlay;
    public final View btnAiTutorialDismiss;
    public final View btnBrushTutorialDismiss;

    public EditorPanelBinding(FrameLayout rootView, View aiTutorialView, View aiTutorialOverlay,
            View brushTutorialOverlay, View btnAiTutorialDismiss, View btnBrushTutorialDismiss) {
        this.rootView = rootView;
        this.aiTutorialView = aiTutorialView;
        this.aiTutorialOverlay = aiTutorialOverlay;
        this.brushTutorialOverlay = brushTutorialOverlay;
        this.btnAiTutorialDismiss = btnAiTutorialDismiss;
        this.btnBrushTutorialDismiss = btnBrushTutorialDismiss;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EditorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the returned view the layout root, not parent. If
        // attachToParent is true, the view is then added by hand, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_editor_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorPanelBinding bind(View root) {
        // aiTutorialView is not in this list, so the required-view check below does not cover it.
        int[] ids = {R.id.aiTutorialOverlay, R.id.brushTutorialOverlay, R.id.btnAiTutorialDismiss,
                R.id.btnBrushTutorialDismiss};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // A missing required view stops the loop with an exception naming its full resource
            // ID.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        View aiTutorialView = ViewBindings.findChildViewById(root, R.id.aiTutorialView);
        // The indices are shifted against the constructor. views[0] is aiTutorialOverlay, which is
        // the third argument, because aiTutorialView is supplied separately as the second.
        return new EditorPanelBinding((FrameLayout) root, aiTutorialView, views[0], views[1], views[2], views[3]);
    }
}
