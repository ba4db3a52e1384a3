/*
 * Navigation action to the SMS verification destination, carrying whether the device is
 * unauthorized as its one argument.
 */
package app.auth2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToVerifySms(
    val isDeviceUnauthorized: Boolean = false
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The flag is always written, so the receiver gets false rather than a missing key by
        // default.
        result.putBoolean("isDeviceUnauthorized", this.isDeviceUnauthorized)
        return result
    }

    override fun getActionId() = R.id.navigate_to_verify_sms
}
