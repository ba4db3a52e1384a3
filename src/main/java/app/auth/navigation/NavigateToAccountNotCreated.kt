/*
 * Describes the navigation action to the account-not-created destination. It carries an optional
 * reason string, which is written into the argument Bundle under the key "reason" even when it is
 * null.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToAccountNotCreated(
    val reason: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_account_not_created

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("reason", this.reason)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (reason != (other as NavigateToAccountNotCreated).reason) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null reason hashes to 0, which matches equals treating two null reasons as equal.
        var result = reason?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToAccountNotCreated(reason=").append(reason).append(')').toString()
    }
}
