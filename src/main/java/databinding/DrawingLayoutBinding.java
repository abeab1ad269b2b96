package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.customview.SnapDrawingView;

/**
 * Binding of layout snap_edit_pad_view, the drawing pad's content: the edited image, the original
 * image shown on demand, and the drawing layer.
 */
public final class DrawingLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imgMain;
    public final ImageView imgOriginal;
    public final SnapDrawingView vIxveLio;

    /**
     * Callers pass the views in and there is no bind here, so nothing checks that imgMain,
     * imgOriginal and vIxveLio are non-null or come from one tree.
     */
    public DrawingLayoutBinding(FrameLayout rootView, ImageView imgMain, ImageView imgOriginal, SnapDrawingView vIxveLio) {
        this.rootView = rootView;
        this.imgMain = imgMain;
        this.imgOriginal = imgOriginal;
        this.vIxveLio = vIxveLio;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
