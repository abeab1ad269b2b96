/*
 * Epoxy model for the camera cell. bind puts the controller's clickListener on the whole cell and
 * unbind removes it, so the Holder keeps only the root view.
 */
package models;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/** The camera cell of the picker grid. */
public abstract class CameraModel extends EpoxyModelWithHolder<CameraModel.Holder> {
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_camera;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        // Removes the listener so the recycled view stops calling this model's listener.
        holder.itemView.setOnClickListener(null);
    }

    public static class Holder extends EpoxyHolder {
        View itemView;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }
}
