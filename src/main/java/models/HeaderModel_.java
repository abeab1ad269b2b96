/*
 * Adds Epoxy's holder factory, a chaining id setter and value equality over all three header
 * fields.
 */
package models;

import android.view.ViewParent;

import java.util.Objects;

/** The generated-style builder of HeaderModel: k = id(CharSequence), o = onMutation(). */
public class HeaderModel_ extends HeaderModel {
    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    public HeaderModel_ k(CharSequence id) {
        super.id(id);
        return this;
    }

    public void o() {
        onMutation();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderModel_) || !super.equals(o)) return false;
        HeaderModel_ that = (HeaderModel_) o;
        // All three fields are compared, so a change in any of them makes Epoxy see a different
        // model and rebind it.
        return icon == that.icon && Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, icon, subtitle);
    }
}
