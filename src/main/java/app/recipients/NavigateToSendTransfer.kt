/*
 * Navigation action to the send transfer screen, carrying a required, non-null Recipient under the
 * key "recipient".
 */
package app.recipients

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.Recipient
import java.io.Serializable

public data class NavigateToSendTransfer(
  public val recipient: Recipient,
) : NavDirections {
  public override fun getActionId(): Int = R.id.navigate_to_send_transfer

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable wins if Recipient implements both. A type that is neither makes this method throw
    // UnsupportedOperationException, so navigating with this action fails when the arguments are
    // built.
    if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
      result.putParcelable("recipient", this.recipient as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
      result.putSerializable("recipient", this.recipient as Serializable)
    } else {
      throw UnsupportedOperationException(Recipient::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
