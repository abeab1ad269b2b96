/*
 * Adds Epoxy's holder factory, an id setter that returns this for chaining, and the equals and
 * hashCode that Epoxy compares models with when diffing.
 */
package models;

import android.view.ViewParent;

import java.util.Objects;

/** The generated-style builder of AlbumModel: k = id(CharSequence), o = onMutation(). */
public class AlbumModel_ extends AlbumModel {
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public AlbumModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }

    public void o() {
        onMutation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlbumModel_) || !super.equals(o)) return false;
        AlbumModel_ that = (AlbumModel_) o;
        // Only whether a listener is set counts, so models that differ only in which listener they
        // hold compare equal and may not be rebound.
        return Objects.equals(album, that.album) && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(album)) + (clickListener != null ? 1 : 0);
    }
}
