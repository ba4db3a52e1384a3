/*
 * Runs IntegrityChecker under Robolectric with a plain Application, expecting checkIntegrity to
 * report false for ordinary text.
 */
package integrity

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrityCheckerTest {
    @Test
    fun noIntegrityModelMeansNothingDetected() {
        assertFalse(IntegrityChecker.checkIntegrity("some text"))
    }
}
