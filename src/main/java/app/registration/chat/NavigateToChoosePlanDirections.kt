/*
 * Describes the navigate_to_choose_plan action, carrying the isEuro flag as a Boolean argument
 * under the key "isEuro" in the Bundle.
 */
package app.registration.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

public data class NavigateToChoosePlanDirections(
    public val isEuro: Boolean
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_choose_plan

    public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isEuro", this.isEuro)
            return result
        }

    public override fun toString(): String = "NavigateToChoosePlan(isEuro=$isEuro)"
}
