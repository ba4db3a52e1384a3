package layout

/** Something registered on a view tree that can be taken off again (LayoutListenerCleaner). */
interface Detachable {
    fun detach()
}
