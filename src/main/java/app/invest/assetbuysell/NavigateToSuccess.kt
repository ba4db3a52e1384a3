/*
 * Navigation action to the success screen, carrying the transaction type. getArguments stores it
 * under "transactionType", as Parcelable if its class allows, otherwise as Serializable, and
 * throws if neither applies.
 */
package app.invest.assetbuysell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import java.io.Serializable

data class NavigateToSuccess(
  val transactionType: NagaTransactionType
) : NavDirections {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable takes priority over Serializable when the class is both.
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

  public override fun getActionId(): Int = R.id.navigate_to_success
}
