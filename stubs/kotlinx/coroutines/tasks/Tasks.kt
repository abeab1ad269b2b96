// Stand-in for kotlinx-coroutines-play-services (not on the classpath): suspends until a Play services
// Task (itself a stand-in, see com.google.android.gms.tasks) completes.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
    if (isComplete) {
        val e = exception ?: return if (isCanceled) throw CancellationException("Task $this was cancelled") else result
        throw e
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val e = task.exception
            when {
                e != null -> continuation.resumeWithException(e)
                task.isCanceled -> continuation.cancel()
                else -> continuation.resume(task.result)
            }
        }
    }
}
