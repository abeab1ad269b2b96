// Stand-in for a library event source whose listener event R8 merged into app/util.DeviceUtils.
package media

/** A source of change events. */
interface EventSource {
    /** Told when the source changes. */
    interface Listener {
        fun onChanged()
    }
}
