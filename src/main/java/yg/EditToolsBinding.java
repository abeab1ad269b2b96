package yg;

import android.widget.FrameLayout;
import android.widget.ImageView;

import databinding.DrawingLayoutBinding;

import ixvelio.app.remove.customview.SnapDrawingView;

/**
 * The drawing pad's name for its binding of snap_edit_pad_view; the same binding as
 * DrawingLayoutBinding, which holds the fields.
 */
public final class EditToolsBinding extends DrawingLayoutBinding {
    public EditToolsBinding(FrameLayout rootView, ImageView imgMain, ImageView imgOriginal, SnapDrawingView vIxveLio) {
        super(rootView, imgMain, imgOriginal, vIxveLio);
    }
}
