/*
 * Navigation action that opens the R.id.navigate_to_mfa_code destination with an MFA code type and
 * a secret key, which getArguments packs into a Bundle under the keys "type" and "secretKey".
 */
package app.profile.mfa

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
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check is made on the MfaFlowCodeType class, not the value. Parcelable wins if
            // both interfaces apply. If neither applies, building the arguments throws, so
            // navigation fails before reaching the screen.
            if (Parcelable::class.java.isAssignableFrom(MfaFlowCodeType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MfaFlowCodeType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(MfaFlowCodeType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("secretKey", this.secretKey)
            return result
        }

    override fun getActionId(): Int
        = R.id.navigate_to_mfa_code

}
