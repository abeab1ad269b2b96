/*
 * Builds one clickable album row for each entry in the album list and sends each click to the
 * registered selection listener. buildModels reads whatever list setAlbum last stored.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import gallery.Album;

import java.util.List;

import kotlin.collections.CollectionsKt;

import models.AlbumModel;
import models.AlbumModel_;

public final class AlbumPickerController extends EpoxyController {

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(Album album);
    }

    /**
     * Starts as an empty list, so buildModels adds no rows until setAlbum supplies albums.
     */
    private List<Album> album = CollectionsKt.emptyList();
    private OnAlbumSelectedListener listener;

    @Override
    public void buildModels() {
        for (var item : album) {
            AlbumModel_ model = new AlbumModel_();
            model.k(item.id);
            model.o();
            model.album = item;
            OnModelClickListener<AlbumModel_, AlbumModel.Holder> clickHandler =
                    (clickedModel, holder, view, index) -> handleAlbumClick(this, clickedModel, holder, view, index);
            model.o();
            model.clickListener = new WrappedEpoxyModelClickListener<>(clickHandler);
            add(model);
        }
    }

    /**
     * The row's model carries the album, so the album that was bound when the models were built is
     * the one reported.
     */
    private static void handleAlbumClick(
            AlbumPickerController controller,
            AlbumModel_ model,
            AlbumModel.Holder holder,
            View view,
            int index) {
        // The listener is read on each click rather than captured at build time. A listener set or
        // cleared later takes effect right away, and a click with no listener does nothing.
        OnAlbumSelectedListener listener = controller.listener;
        if (listener != null) {
            Album album = model.album;
            listener.onAlbumSelected(album);
        }
    }

    public final List<Album> getAlbum() {
        return album;
    }

    public final void setAlbum(List<Album> albums) {
        this.album = albums;
    }

    public final OnAlbumSelectedListener getListener() {
        return listener;
    }

    public final void setListener(OnAlbumSelectedListener listener) {
        this.listener = listener;
    }
}
