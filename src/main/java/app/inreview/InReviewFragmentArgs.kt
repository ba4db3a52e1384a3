/*
 * Navigation arguments for the in-review screen, with retryUserCheck read from a Bundle.
 */
package app.inreview

import android.os.Bundle
import androidx.navigation.NavArgs

data class InReviewFragmentArgs(val retryUserCheck: Boolean = true) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InReviewFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.classLoader = InReviewFragmentArgs::class.java.classLoader
            val __retryUserCheck : Boolean
            // A missing key falls back to true, matching the constructor default.
            if (bundle.containsKey("retryUserCheck")) {
                __retryUserCheck = bundle.getBoolean("retryUserCheck")
            } else {
                __retryUserCheck = true
            }
            return InReviewFragmentArgs(__retryUserCheck)
        }
    }
}
