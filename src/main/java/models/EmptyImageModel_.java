/*
 * Gives the empty-state cell the same holder factory, id setter and equality as the camera
 * builder. The cell reuses CameraModel's Holder and listener binding.
 */
package models;

import android.view.ViewParent;

/** The generated-style builder of EmptyImageModel: k = id(CharSequence), o = onMutation(). */
public class EmptyImageModel_ extends EmptyImageModel {
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public EmptyImageModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }

    public void o() {
        onMutation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyImageModel_) || !super.equals(o)) return false;
        // Two empty cells that both have a listener, or both lack one, compare equal whatever the
        // listener is.
        return (clickListener == null) == (((EmptyImageModel_) o).clickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (clickListener != null ? 1 : 0);
    }
}
