/*
 * Describes the navigation action to the unsupported-country dialog, passing the country name in
 * its argument Bundle under the key countryName.
 */
package navigation.registration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToSytaVoDialogDirections(val countryName: String): NavDirections {


    override fun getActionId(): Int {
        return R.id.navigate_to_unsupported_country_dialog
    }

    override fun getArguments(): Bundle {
        // A new Bundle is built on each call, so callers never share one.
        val result = Bundle()
        result.putString("countryName", this.countryName)
        return result
    }


    /**
     * Hash and equality rest only on countryName, since the action id is fixed.
     */
    override fun hashCode(): Int {
        return countryName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigateToSytaVoDialogDirections) {
            return false
        }
        if (this.countryName != other.countryName) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "NavigateToSytaVoDialog(countryName=$countryName)"
    }
}
