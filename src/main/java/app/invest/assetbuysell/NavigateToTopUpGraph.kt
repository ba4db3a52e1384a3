/*
 * Navigation action to the top-up flow, carrying one payment account. getArguments puts it in a
 * new Bundle under "account", as Parcelable first, then as Serializable, and throws for any other
 * class.
 */
package app.invest.assetbuysell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.PaymentAccount
import java.io.Serializable

data class NavigateToTopUpGraph(
  val account: PaymentAccount
) : NavDirections {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // The class check runs on every call, but its result depends only on PaymentAccount's declared
    // type.
    if (Parcelable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
      result.putParcelable("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentAccount::class.java)) {
      result.putSerializable("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentAccount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun getActionId(): Int = R.id.navigate_to_top_up_graph
}
