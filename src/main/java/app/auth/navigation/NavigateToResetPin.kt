/*
 * Describes the navigation action to the reset-pin destination. It carries the same four values
 * under the same Bundle keys that EnterPasswordFragmentArgs.fromBundle reads. Unlike those args,
 * every parameter here is required, so callers must choose each flag explicitly. getArguments
 * writes all four, so a reader of this Bundle never falls back to defaults. Equality and hashing
 * cover all four fields in the same order as the args class.
 */
package app.auth.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

class NavigateToResetPin(
    val emailOrUserName: String,
    val isForceLogin: Boolean,
    val isResetPin: Boolean,
    val isCheckBiometric: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_reset_pin

    override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys match the ones EnterPasswordFragmentArgs.fromBundle reads. If one is
            // renamed on only one side, its flag would decode as false, or the identifier read
            // would throw.
            result.putString("emailOrUserName", this.emailOrUserName)
            result.putBoolean("isForceLogin", this.isForceLogin)
            result.putBoolean("isResetPin", this.isResetPin)
            result.putBoolean("isCheckBiometric", this.isCheckBiometric)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (emailOrUserName != (other as NavigateToResetPin).emailOrUserName) {
            return false
        }
        if (isForceLogin != other.isForceLogin) {
            return false
        }
        if (isResetPin != other.isResetPin) {
            return false
        }
        if (isCheckBiometric != other.isCheckBiometric) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = emailOrUserName.hashCode()
        result = 31 * result + (if (isForceLogin) 1 else 0)
        result = 31 * result + (if (isResetPin) 1 else 0)
        result = 31 * result + (if (isCheckBiometric) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder("NavigateToResetPin(emailOrUserName=").append(emailOrUserName).append(", isForceLogin=").append(isForceLogin).append(", isResetPin=").append(isResetPin).append(", isCheckBiometric=").append(isCheckBiometric).append(')').toString()
    }
}
