/*
 * Holds the shared thread pool that BackgroundTasks submits to.
 */
package dialog

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

public object BackgroundExecutor {

    /**
     * Sized at twice the processor count, e.g. 8 threads on 4 cores.
     */
    public var executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)
}
