/*
 * Navigation action to the general complaint screen, carrying the chosen ComplaintType under the
 * key "type".
 */
package app.complaint

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.ComplaintType
import java.io.Serializable

public data class NavigateToComplaintGeneral(
  public val type: ComplaintType,
) : NavDirections {
  public override fun getActionId(): Int = R.id.navigate_to_complaint_general

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle {
    val result = Bundle()
    // Parcelable is tried first. Otherwise an enum, which is Serializable in Java, takes the
    // second branch, and any other type throws when the arguments are built.
    if (Parcelable::class.java.isAssignableFrom(ComplaintType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ComplaintType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ComplaintType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
