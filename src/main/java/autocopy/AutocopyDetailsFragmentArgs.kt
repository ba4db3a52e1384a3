/*
 * Rebuilds the autocopy details screen's arguments from a navigation Bundle: a transition image
 * name and the ActivityFeed event being shown. fromBundle rejects a missing or null value for
 * either key with IllegalArgumentException, so a constructed instance always holds both.
 * activityFeed is the same object as autocopy, published as a plain JVM field.
 */
package autocopy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.ActivityFeed
import java.io.Serializable

data class AutocopyDetailsFragmentArgs(
    val transitionImage: String,
    val autocopy: ActivityFeed
) : NavArgs {
    /** The event, under the field name the Java click listener reads (args.activityFeed). */
    @JvmField
    val activityFeed: ActivityFeed = autocopy

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutocopyDetailsFragmentArgs {
            // Without the app's class loader, an ActivityFeed stored as a Parcelable or
            // Serializable could not be resolved when the Bundle is unpacked.
            bundle.classLoader = AutocopyDetailsFragmentArgs::class.java.classLoader
            val __transitionImage : String?
            if (bundle.containsKey("transitionImage")) {
                __transitionImage = bundle.getString("transitionImage")
                if (__transitionImage == null) {
                    throw IllegalArgumentException("Argument \"transitionImage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transitionImage\" is missing and does not have an android:defaultValue")
            }
            // Presence is checked before the type test, so a missing key is reported as missing
            // even when ActivityFeed is neither Parcelable nor Serializable.
            if (!bundle.containsKey("autocopy")) {
                throw IllegalArgumentException("Required argument \"autocopy\" is missing and does not have an android:defaultValue")
            }
            val __autocopy : ActivityFeed?
            if (Parcelable::class.java.isAssignableFrom(ActivityFeed::class.java) ||
                Serializable::class.java.isAssignableFrom(ActivityFeed::class.java)) {
                // The raw value is cast, so a value of another type under "autocopy" fails with
                // ClassCastException rather than IllegalArgumentException.
                __autocopy = bundle.get("autocopy") as ActivityFeed?
                if (__autocopy == null) {
                    throw IllegalArgumentException("Argument \"autocopy\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ActivityFeed::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return AutocopyDetailsFragmentArgs(__transitionImage, __autocopy)
        }
    }
}
