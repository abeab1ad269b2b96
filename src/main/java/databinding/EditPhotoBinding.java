/*
 * Gives the editor screen typed access to its toolbar buttons, drawing pad, tool strip, loading
 * view and panel container. inflate creates the layout. bind resolves each ID among the root's
 * children, fails at the first one missing, then casts each view by position into the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;

/** View binding of R.layout.activity_edit_photo, the editor screen. */
public final class EditPhotoBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * The toolbar actions are kept as plain View, so only View methods such as click listeners are
     * available without a cast.
     */
    public final View btnBack;
    public final View btnRedo;
    public final View btnRevert;
    public final View btnSave;
    public final View btnTutorial;
    public final View btnUndo;
    public final IxveLioPadView drawingLayout;
    public final EditToolsView editToolsView;
    public final View loadingView;
    public final FrameLayout panelContainer;

    public EditPhotoBinding(FrameLayout rootView, View btnBack, View btnRedo, View btnRevert, View btnSave,
            View btnTutorial, View btnUndo, IxveLioPadView drawingLayout, EditToolsView editToolsView,
            View loadingView, FrameLayout panelContainer) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRedo = btnRedo;
        this.btnRevert = btnRevert;
        this.btnSave = btnSave;
        this.btnTutorial = btnTutorial;
        this.btnUndo = btnUndo;
        this.drawingLayout = drawingLayout;
        this.editToolsView = editToolsView;
        this.loadingView = loadingView;
        this.panelContainer = panelContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EditPhotoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // any container and nothing is attached.
        return bind(inflater.inflate(R.layout.activity_edit_photo, null, false));
    }

    public static EditPhotoBinding bind(View root) {
        // The order of this array fixes each view's index below. drawingLayout must stay at index
        // 6, editToolsView at 7 and panelContainer at 9, or the casts throw ClassCastException.
        int[] ids = {R.id.btnBack, R.id.btnRedo, R.id.btnRevert, R.id.btnSave, R.id.btnTutorial, R.id.btnUndo,
                R.id.drawingLayout, R.id.editToolsView, R.id.loadingView, R.id.panelContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name from getResourceName. Only the first
                // missing ID is reported, because the throw ends the loop.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new EditPhotoBinding((FrameLayout) root, views[0], views[1], views[2], views[3], views[4], views[5],
                (IxveLioPadView) views[6], (EditToolsView) views[7], views[8], (FrameLayout) views[9]);
    }
}
