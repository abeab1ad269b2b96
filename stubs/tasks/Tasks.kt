// Stand-ins for a Play-services Tasks continuation that R8 merged into app/util.ChannelFlows.
package tasks

/** A unit of asynchronous work. */
interface Task

/** Called when a task completes; returns the continuation's result. */
interface TaskCallback {
    fun onComplete(task: Task): Any?
}
