package app.task

import okhttp3.internal.concurrent.TaskQueue

/**
 * Task identified by [name].
 *
 * @param name Returned by `toString()`
 * @param repeatable Flag kept with the task, `true` unless given
 */
abstract class NamedTask(val name: String, val repeatable: Boolean = true) {
    var owner: TaskQueue? = null
    /** Starts at `-1` */
    var lastTime: Long = -1
    /** Runs the task and returns a time value */
    abstract fun getDuration(): Long

    /**
     * Only the name forms the string, so tasks with equal names print alike.
     */
    override fun toString(): String = name
}
