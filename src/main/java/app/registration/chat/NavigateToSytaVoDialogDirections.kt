/*
 * Describes the navigate_to_unsupported_country_dialog action, passing the country name as a
 * String under the key "countryName" in the Bundle.
 */
package app.registration.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

public data class NavigateToSytaVoDialogDirections(
    public val countryName: String
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_unsupported_country_dialog

    public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("countryName", this.countryName)
            return result
        }

    public override fun toString(): String = "NavigateToSytaVoDialog(countryName=$countryName)"
}
