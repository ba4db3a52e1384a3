/*
 * Checks that the provider draws from the calling thread's ThreadLocalRandom and that 20 draws are
 * not all equal.
 */
package app.util.random

import java.util.concurrent.ThreadLocalRandom
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ThreadLocalRandomProviderTest {
    @Test
    fun drawsFromTheThreadsRandom() {
        val provider = ThreadLocalRandomProvider()
        // ThreadLocalRandom.current() gives the same instance on repeated calls from one thread,
        // so identity can be asserted.
        assertSame(ThreadLocalRandom.current(), provider.getImplRandom())
        assertTrue(List(20) { provider.nextInt() }.toSet().size > 1)
    }
}
