package di;

import de.l_2;

import e4.d_2;

import sd.k_2;

/**
 * onClose is always null here, because neither constructor assigns it.
 */
public final class Callbacks<T> {
    public final l_2<T, k_2> onClose = null;

    public Callbacks() {}

    public Callbacks(l_2 onClose, int mask) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality and hashing depend on onClose alone.
        if (!(o instanceof Callbacks)) {
            return false;
        }
        Callbacks callbacks = (Callbacks) o;
        if (!d_2.g(onClose, callbacks.onClose)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        l_2<T, k_2> onClose = this.onClose;
        return onClose == null ? 0 : onClose.hashCode();
    }

    @Override
    public String toString() {
        return androidx.activity.b_2.b("Callbacks(onClose=").append(onClose).append(')').toString();
    }
}
