package models;

import com.airbnb.epoxy.EpoxyModel;

import android.view.View;

import ixvelio.app.remove.R;

/** A grid cell standing for an image whose page is not loaded yet. */
public abstract class LoadingModel extends EpoxyModel<View> {
    /**
     * No holder or binding: the layout alone is the placeholder.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_loading;
    }
}
