/*
 * Describes the navigation action whose id is the unsupported-country dialog action, passing the
 * required countryName under the Bundle key "countryName". Equality, hashing and toString depend
 * only on that name.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToSytaVoDialog(
    val countryName: String
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_unsupported_country_dialog

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("countryName", this.countryName)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Compares by string content, so two instances for the same country name are equal even if
        // they are different objects.
        if (countryName != (other as NavigateToSytaVoDialog).countryName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = countryName.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToSytaVoDialog(countryName=").append(countryName).append(')').toString()
    }
}
