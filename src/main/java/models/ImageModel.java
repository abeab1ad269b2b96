/*
 * Epoxy model for a picker image. bind starts an asynchronous Coil load of imageUri into the cell
 * and sets its click listener, and unbind clears both.
 */
package models;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import coil.Coil;
import coil.request.ImageRequest;
import ixvelio.app.remove.R;

/** One image cell of the picker grid, loaded from its uri. */
public abstract class ImageModel extends EpoxyModelWithHolder<ImageModel.Holder> {
    public Uri imageUri;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_image;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        Coil.imageLoader(holder.image.getContext()).enqueue(
                new ImageRequest.Builder(holder.image.getContext()).data(imageUri).target(holder.image).build());
        holder.image.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        // Clearing the drawable keeps a recycled cell from showing the previous picture until its
        // new load arrives.
        holder.image.setImageDrawable(null);
        holder.image.setOnClickListener(null);
    }

    public static class Holder extends EpoxyHolder {
        ImageView image;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The layout's root must be the ImageView itself. Any other root makes this cast
            // throw.
            image = (ImageView) itemView;
        }
    }
}
