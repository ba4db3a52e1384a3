/*
 * Describes the navigation action to the password-recovery destination, passing the required email
 * under the Bundle key "email". Equality, hashing and toString depend only on that string.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToPasswordRecovery(
    val email: String
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_password_recovery

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (email != (other as NavigateToPasswordRecovery).email) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the email's own hash, so instances that equals finds equal by email also hash
        // alike.
        var result = email.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToPasswordRecovery(email=").append(email).append(')').toString()
    }
}
