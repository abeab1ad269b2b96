package d;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/** The first commit's name for the default-argument bridge of kotlinx.coroutines' SupervisorJob(parent = null). */
public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    /** Bit 1 of mask set means the parent was left out (null). */
    public static CompletableJob createJob(Job parent, int mask) {
        return SupervisorKt.SupervisorJob((mask & 1) != 0 ? null : parent);
    }
}
