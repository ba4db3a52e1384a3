/*
 * Describes a navigation action to the password reset screen whose only argument is an
 * EnterPasswordType, stored under "type".
 */
package app.navigation3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.enterPassword.EnterPasswordType
import java.io.Serializable

data class NavigateToResetPassword(val type: EnterPasswordType) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable. A type implementing neither makes each getArguments call throw.
        if (Parcelable::class.java.isAssignableFrom(EnterPasswordType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EnterPasswordType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                EnterPasswordType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A new bundle is built on each call, so callers may change it without affecting this
        // object.
        return result
    }

    override fun getActionId(): Int {
        return R.id.navigate_to_reset_password
    }
}
