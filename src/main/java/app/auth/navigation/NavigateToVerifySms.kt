/*
 * Describes the navigation action to the SMS verification destination, with a single flag,
 * isDeviceUnauthorized, that defaults to false. getArguments always writes the flag, so the
 * destination receives an explicit false rather than relying on its own default.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToVerifySms(
    val isDeviceUnauthorized: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_verify_sms

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isDeviceUnauthorized", this.isDeviceUnauthorized)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (isDeviceUnauthorized != (other as NavigateToVerifySms).isDeviceUnauthorized) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 1 when the flag is set and 0 otherwise, which is consistent with equals
        // comparing only this flag.
        var result = if (isDeviceUnauthorized) 1 else 0
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToVerifySms(isDeviceUnauthorized=").append(isDeviceUnauthorized).append(')').toString()
    }
}
