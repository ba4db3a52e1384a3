/*
 * Describes the navigate_to_enter_email action, storing the email argument, which has a default,
 * as a String under the Bundle key "email".
 */
package app.registration.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

public data class NavigateToEnterEmailDirections(
    public val email: String = ""
) : NavDirections {
    public override fun getActionId(): Int = R.id.navigate_to_enter_email

    public override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }

    public override fun toString(): String = "NavigateToEnterEmail(email=$email)"
}
