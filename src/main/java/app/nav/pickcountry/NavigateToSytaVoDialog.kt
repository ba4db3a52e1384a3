/*
 * Builds the navigation action for the dialog with id navigate_to_unsupported_country_dialog, and
 * passes countryName in its Bundle under the key "countryName".
 */
package app.nav.pickcountry

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class NavigateToSytaVoDialog(
    val countryName: String
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_unsupported_country_dialog

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("countryName", this.countryName)
            return result
        }
}
