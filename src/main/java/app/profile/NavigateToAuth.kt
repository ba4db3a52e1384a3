/*
 * Navigation action toward the auth destination carrying four boolean flags, each false by
 * default. getArguments always writes all four keys, so the receiver sees explicit false values
 * rather than absent ones.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToAuth(
    val isForceLogin: Boolean = false,
    val isDeviceUnauthorized: Boolean = false,
    val isLogout: Boolean = false,
    val isCheckBiometric: Boolean = false
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isForceLogin", isForceLogin)
        result.putBoolean("isDeviceUnauthorized", isDeviceUnauthorized)
        result.putBoolean("isLogout", isLogout)
        result.putBoolean("isCheckBiometric", isCheckBiometric)
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_auth
    }
}
