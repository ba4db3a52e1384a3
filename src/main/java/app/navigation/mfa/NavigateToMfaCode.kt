/*
 * Describes the navigation action to the MFA code screen, passing a MfaFlowCodeType under "type"
 * and a secret key string under "secretKey". Both fields take part in equality and hashing.
 */
package app.navigation.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.mfaFlow.code.MfaFlowCodeType
import java.io.Serializable

data class NavigateToMfaCode(
    val type: MfaFlowCodeType,
    val secretKey: String
) : NavDirections {

    override fun getActionId(): Int {
        return R.id.navigate_to_mfa_code
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Only the declared class MfaFlowCodeType is examined, so the branch never varies between
        // calls, and Parcelable is preferred over Serializable.
        if (Parcelable::class.java.isAssignableFrom(MfaFlowCodeType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MfaFlowCodeType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(MfaFlowCodeType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("secretKey", this.secretKey)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is NavigateToMfaCode) {
            return false
        }
        // Fields are compared in order, type first, and the first mismatch returns false.
        if (this.type != other.type) {
            return false
        }
        return if (this.secretKey != other.secretKey) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // For instance, a type hash of 2 and a secretKey hash of 7 give 31 * 2 + 7 = 69.
        return 31 * this.type.hashCode() + this.secretKey.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavigateToMfaCode(").append("type=").append(this.type).append(", ").append("secretKey=").append(this.secretKey).append(")")
        return sb.toString()
    }
}
