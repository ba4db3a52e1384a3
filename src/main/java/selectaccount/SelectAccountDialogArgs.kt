/*
 * Rebuilds the select-account dialog's navigation arguments from a Bundle: a type that is required
 * and must not be null, and an optional array of accounts.
 */
package selectaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import java.io.Serializable

data class SelectAccountDialogArgs(
  val type: SelectAccountDialogType,
  val accounts: Array<PaymentAccount>?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectAccountDialogArgs {
      // Sets the class loader so Parcelable and Serializable values of app classes can be read
      // back from the bundle.
      bundle.setClassLoader(SelectAccountDialogArgs::class.java.classLoader)
      val hasAccounts =
          bundle.containsKey("accounts")
      val typeArg =
          if (bundle.containsKey("type")) {
            if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java) ||
                Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
              // A stored null passes this cast and is then rejected by the elvis throw below.
              bundle.get("type") as SelectAccountDialogType?
            } else {
              throw UnsupportedOperationException(SelectAccountDialogType::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          } else {
            throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
          }
          ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
      return SelectAccountDialogArgs(typeArg, 
          if (hasAccounts) {
            // getParcelableArray returns a Parcelable array, so each element is cast into a new
            // PaymentAccount array. An element that is not an account throws ClassCastException,
            // and both a missing key and a stored null give null.
            bundle.getParcelableArray("accounts")?.let {
              Array(it.size) { i ->
                it[i] as PaymentAccount
              }
            }
          } else {
            null
          })
    }
  }
}
