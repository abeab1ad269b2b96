package models;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/** The empty-state cell shown when the album has no images; a tap opens the camera. */
public abstract class EmptyImageModel extends EpoxyModelWithHolder<EmptyImageModel.Holder> {
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_empty_image;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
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
