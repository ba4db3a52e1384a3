/*
 * Same arguments as NavigateToKycScreen but with the replace action id, carrying the screen index
 * under "screenNumber".
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToKycScreenReplace(val screenNumber: Int) : NavDirections {
    override fun getArguments(): Bundle {
        return Bundle().apply {
            putInt("screenNumber", screenNumber)
        }
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_kyc_screen_replace
    }

}
