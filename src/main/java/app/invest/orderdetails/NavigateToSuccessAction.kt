/*
 * Describes the navigation to the success destination, passing the finished transaction's type as
 * the single Bundle argument "transactionType".
 */
package app.invest.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccessAction(
  val transactionType: NagaTransactionType
) : NavDirections {
  override fun getActionId(): Int = R.id.navigate_to_success

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The declared class alone decides between putParcelable and putSerializable. If the class
    // implements neither interface, every call throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putParcelable("transactionType", this.transactionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NagaTransactionType::class.java)) {
      result.putSerializable("transactionType", this.transactionType as Serializable)
    } else {
      throw UnsupportedOperationException(NagaTransactionType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "NavigateToSuccess(transactionType=$transactionType)"
}
