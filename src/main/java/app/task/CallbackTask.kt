package app.task

/**
 * Task that runs [action] and returns `-1`.
 */
class CallbackTask(val action: () -> Unit, name: String, repeatable: Boolean)
    : NamedTask(name, repeatable) {

    override fun getDuration(): Long{
        action()
        // Each call runs action again and always returns -1, the starting lastTime value.
        return -1}
}
