package sendMoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.main.home.selectAccount.SelectAccountDialogType
import java.io.Serializable

/**
 * Describes the navigate_to_select_account action with a dialog type and an optional array of
 * payment accounts, packing both into the Bundle that getArguments builds. Equality and hashing
 * compare the array by content, so two instances holding equal accounts in the same order match.
 */
public class NavigateToSelectAccount(
  public val type: SelectAccountDialogType,
  public val accounts: Array<PaymentAccount>?
) : NavDirections {
  public override fun getActionId(): Int = R.id.navigate_to_select_account

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The type goes in as Parcelable if its class implements it, else as Serializable, which an
    // enum always is; any other class throws.
    if (Parcelable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    }  else if (Serializable::class.java.isAssignableFrom(SelectAccountDialogType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    }  else {
      throw UnsupportedOperationException(SelectAccountDialogType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null accounts array is stored as null under its key.
    result.putParcelableArray("accounts", this.accounts)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigateToSelectAccount) return false
    if (type != other.type) return false
    if (!java.util.Arrays.equals(accounts, other.accounts)) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + (accounts?.contentHashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "NavigateToSelectAccount(" +
      "type=$type" +
      ", accounts=${accounts?.contentToString()}" +
      ")"
}
