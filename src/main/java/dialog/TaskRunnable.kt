/*
 * Runs block with the weak owner holder, sending any Throwable to errorHandler; with a null
 * handler the error is dropped.
 */
package dialog

class TaskRunnable(
    private val block: (WeakReferenceHolder<Any>) -> Unit,
    private val owner: WeakReferenceHolder<Any>,
    private val errorHandler: ((Throwable) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        try {
            return block(owner)
        } catch (throwable: Throwable) {
            errorHandler?.invoke(throwable)
        }
    }
}
