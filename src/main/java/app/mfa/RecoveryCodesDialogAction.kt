/*
 * Navigation action to the recovery codes dialog that passes the string array under the key
 * "recoveryCodes". Its toString prints the array's contents rather than its identity.
 */
package app.mfa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R

data class RecoveryCodesDialogAction(
    val recoveryCodes: Array<String>
) : NavDirections {
  override fun getActionId(): Int
    = R.id.navigate_to_recovery_codes_dialog

  override fun getArguments(): Bundle
    {
      val result = Bundle()
      result.putStringArray("recoveryCodes", this.recoveryCodes)
      return result
    }

  override fun toString(): String =
    "NavigateToRecoveryCodesDialog(recoveryCodes=${recoveryCodes.contentToString()})"
}
