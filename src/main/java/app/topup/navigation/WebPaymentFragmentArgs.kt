/*
 * Rebuilds the web payment screen's TopUpViaCard argument from a Bundle. It throws when the key is
 * missing, when the type cannot be stored in a Bundle, or when the stored value is null.
 */
package app.topup.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.TopUpViaCard
import java.io.Serializable

data class WebPaymentFragmentArgs(val topUp: TopUpViaCard) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebPaymentFragmentArgs {
            // The class loader is set before reading, so a Parcelable value can be unparceled with
            // the app's classes.
            bundle.classLoader = WebPaymentFragmentArgs::class.java.classLoader
            require(bundle.containsKey("topUp")) { "Required argument \"topUp\" is missing and does not have an android:defaultValue" }
            // The outcome depends only on TopUpViaCard's type and not on the bundle's contents.
            val topUp = if (Parcelable::class.java.isAssignableFrom(TopUpViaCard::class.java) ||
                Serializable::class.java.isAssignableFrom(TopUpViaCard::class.java)
            ) {
                bundle.get("topUp") as TopUpViaCard?
            } else {
                throw UnsupportedOperationException(TopUpViaCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            require(topUp != null) { "Argument \"topUp\" is marked as non-null but was passed a null value." }
            return WebPaymentFragmentArgs(topUp)
        }
    }
}
