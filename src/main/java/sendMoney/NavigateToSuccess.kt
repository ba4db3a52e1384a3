/*
 * Describes the navigate_to_success action with one argument, the transaction type, written to the
 * Bundle under "transactionType" as Parcelable or Serializable depending on what its class
 * implements.
 */
package sendMoney

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

public class NavigateToSuccess(
  public val transactionType: NagaTransactionType
) : NavDirections {
  public override fun getActionId(): Int = R.id.navigate_to_success

  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable wins when both apply; an enum that is not Parcelable falls to the Serializable
    // branch, and a class with neither throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putParcelable("transactionType", this.transactionType as Parcelable)
    }  else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putSerializable("transactionType", this.transactionType as Serializable)
    }  else {
      throw UnsupportedOperationException(NagaTransactionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NavigateToSuccess) return false
    if (transactionType != other.transactionType) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is just the type's hash, matching equals, which compares only that field.
    var result = transactionType.hashCode()
    return result
  }

  public override fun toString(): String = "NavigateToSuccess(" +
      "transactionType=$transactionType" +
      ")"
}
