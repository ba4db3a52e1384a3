/*
 * Runs one task on the background executor and one on the main thread, and records for each
 * whether it ran on the main thread.
 */
package arch.task

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArchTaskExecutorTest {
    @Test
    fun runsTasksInTheBackgroundAndPostsToTheMainThread() {
        val done = CountDownLatch(1)
        val onMain = ArrayList<Boolean>()
        ArchTaskExecutor.executor.execute { onMain += ArchTaskExecutor.getInstance().isMainThread; done.countDown() }
        // The latch makes the background write to onMain finish before the next step adds to it;
        // five seconds bounds the wait.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        ArchTaskExecutor.getInstance().postToMainThread { onMain += ArchTaskExecutor.getInstance().isMainThread }
        // Robolectric queues the posted task on the main looper; idle() runs it on the test
        // thread, which is the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), onMain)
    }
}
