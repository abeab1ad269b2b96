/*
 * Adds Epoxy's holder factory, three chaining setters over Epoxy's id overloads, and the equality
 * Epoxy uses to diff image cells.
 */
package models;

import android.view.ViewParent;

import java.util.Objects;

/**
 * The generated-style builder of ImageModel: j = id(long), k = id(CharSequence), l = id(CharSequence, CharSequence...),
 * o = onMutation().
 */
public class ImageModel_ extends ImageModel {
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public ImageModel_ j(long id) {
        super.id(id);
        return this;
    }

    public ImageModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }

    public ImageModel_ l(CharSequence key, CharSequence... otherKeys) {
        // Passes the first key and the rest to Epoxy's id(CharSequence, CharSequence...), which
        // derives one id from all of them.
        super.id(key, otherKeys);
        return this;
    }

    public void o() {
        onMutation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageModel_) || !super.equals(o)) return false;
        ImageModel_ that = (ImageModel_) o;
        // Models with the same uri and the same listener presence compare equal, so replacing only
        // the listener does not by itself mark the cell changed.
        return Objects.equals(imageUri, that.imageUri) && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(imageUri)) + (clickListener != null ? 1 : 0);
    }
}
