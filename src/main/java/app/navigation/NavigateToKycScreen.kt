/*
 * Navigation action to the KYC screen, passing screenNumber in the argument Bundle under the key
 * "screenNumber".
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToKycScreen(
    val screenNumber: Int,
) : NavDirections {
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putInt("screenNumber", screenNumber)
        }
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_kyc_screen
    }

}
