/*
 * Runs a block on BackgroundExecutor's pool, passing only a weakly held owner so the task keeps it
 * from nothing; errors go to a handler that prints stack traces by default.
 */
package dialog

import java.lang.ref.WeakReference
import java.util.concurrent.Future

public object BackgroundTasks {

    public val defaultErrorHandler: (Throwable) -> Unit
        get() = PrintStackTraceHandler

    public fun submit(
        owner: Any,
        errorHandler: ((Throwable) -> Unit)? = defaultErrorHandler,
        block: (WeakReferenceHolder<Any>) -> Unit
    ): Future<*> {
        val ownerRef = WeakReferenceHolder(WeakReference(owner))
        val runnable: () -> Unit = TaskRunnable(block, ownerRef, errorHandler)
        // Because TaskRunnable catches the block's Throwable, this Future does not report it.
        return BackgroundExecutor.executor.submit(Runnable {
            runnable()
        })
    }

    private object PrintStackTraceHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
