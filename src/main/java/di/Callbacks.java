/*
 * Holds a single onClose function and bases value equality and hashing on it. equals is true for
 * the same instance; otherwise the other object must be a Callbacks whose onClose passes the d_2.g
 * check. hashCode is 0 when onClose is null, and toString prints the field.
 */
package di;

import kotlin.jvm.functions.Function1;

import e4.d_2;

import kotlin.Unit;

public final class Callbacks<T> {
    public final Function1<T, Unit> onClose = null;

    public Callbacks() {}

    public Callbacks(Function1 onClose, int mask) {}

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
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
        Function1<T, Unit> onClose = this.onClose;
        return onClose == null ? 0 : onClose.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Callbacks(onClose=").append(onClose).append(')').toString();
    }
}
