/*
 * Describes navigation along R.id.navigate_to_autocopy_details with a transition image string and
 * an ActivityFeed. getArguments puts the string under "transitionImage" and the feed under
 * "autocopy". It chooses Parcelable over Serializable by the declared class and throws
 * UnsupportedOperationException if ActivityFeed is neither.
 */
package app.invest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.ActivityFeed
import java.io.Serializable

data class NavigateToAutocopyDetailsDirections(
    val transitionImage: String,
    val autocopy: ActivityFeed
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("transitionImage", this.transitionImage)
        if (Parcelable::class.java.isAssignableFrom(ActivityFeed::class.java)) {
            result.putParcelable("autocopy", this.autocopy)
        } else if (Serializable::class.java.isAssignableFrom(ActivityFeed::class.java)) {
            result.putSerializable("autocopy", this.autocopy as Serializable)
        } else {
            throw UnsupportedOperationException(ActivityFeed::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The action id the navigator follows; the Bundle built above becomes the destination's
     * arguments.
     */
    override fun getActionId(): Int = R.id.navigate_to_autocopy_details

    override fun toString(): String = "NavigateToAutocopyDetails(transitionImage=$transitionImage, autocopy=$autocopy)"
}
