package ea;

import ixvelio.app.remove.IxveLioApplication;

/** Thin facade: another decompiled name for com.google.firebase.FirebaseApp (see firebase.FirebaseApp). */
public final class d_2 extends firebase.FirebaseApp {
    private d_2() {
        super(IxveLioApplication.instance);
    }

    /** getInstance(). */
    public static d_2 b() {
        return new d_2();
    }
}
