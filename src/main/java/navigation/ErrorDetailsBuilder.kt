package navigation

import android.os.Bundle
import com.landarix.nagapay.presentation.launcher.unsupported.UnsupportedBuildFragmentArgs

/**
 * Builds the arguments of the unsupported-build screen for the refusal [type].
 */
class ErrorDetailsBuilder(private val type: String) {

    fun build(): Bundle = UnsupportedBuildFragmentArgs(type).toBundle()
}
