/*
 * Epoxy model for an album row. The controller sets album and clickListener, bind writes them into
 * the views the Holder looked up once, and unbind clears the click listener.
 */
package models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import gallery.Album;
import ixvelio.app.remove.R;

/** One row of the album list: the album's name and image count. */
public abstract class AlbumModel extends EpoxyModelWithHolder<AlbumModel.Holder> {
    /**
     * Read in bind without a null check, so it must be set before the model is bound.
     */
    public Album album;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_album;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // The all-photos album has no name of its own.
        holder.name.setText(album.name != null ? album.name
                : holder.itemView.getContext().getString(R.string.image_picker_section_all_photos));
        holder.count.setText(String.valueOf(album.count));
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        // Clears the listener so a recycled row does not keep firing for the album it showed
        // before.
        holder.itemView.setOnClickListener(null);
    }

    public static class Holder extends EpoxyHolder {
        View itemView;
        TextView name;
        TextView count;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.itemView = itemView;
            name = itemView.findViewById(R.id.tvAlbumName);
            count = itemView.findViewById(R.id.tvAlbumCount);
        }
    }
}
