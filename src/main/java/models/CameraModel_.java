/*
 * Adds Epoxy's holder factory, a chaining id setter and the equality Epoxy uses to diff camera
 * cells.
 */
package models;

import android.view.ViewParent;

/** The generated-style builder of CameraModel: k = id(CharSequence), o = onMutation(). */
public class CameraModel_ extends CameraModel {
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public CameraModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }

    public void o() {
        onMutation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraModel_) || !super.equals(o)) return false;
        // Beyond the base fields, only the presence of a listener is compared, not its identity.
        return (clickListener == null) == (((CameraModel_) o).clickListener == null);
    }

    @Override
    public int hashCode() {
        // Matches equals: listener presence adds 1.
        return 31 * super.hashCode() + (clickListener != null ? 1 : 0);
    }
}
