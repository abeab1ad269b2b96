// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which is not
// served here: a Task is the pending or finished result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result; throws RuntimeExecutionException when the task failed. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /** Runs the listener once the task completes (at once when it already has). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
