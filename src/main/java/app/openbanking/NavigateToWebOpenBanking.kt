/*
 * Navigation action toward the web open-banking destination; getArguments packs the redirect URL
 * under the "redirectUrl" key, and getActionId names the action resource.
 */
package app.openbanking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToWebOpenBanking(
    val redirectUrl: String
) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("redirectUrl", redirectUrl)
            return result
        }

        override fun getActionId(): Int {
            return R.id.navigate_to_web_open_banking
        }
}
