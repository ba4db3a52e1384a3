/*
 * Rebuilds the pick-country dialog's four arguments from a Bundle, checking countries, type,
 * header and requestCode in that order. Each one must be present and non-null. The first failure
 * throws IllegalArgumentException, so later keys are never examined. The result is an immutable
 * data class whose fields the dialog reads.
 */
package app.nav.pickcountry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialogType
import com.landarix.nagapay.presentation.entity.Country
import java.io.Serializable

data class PickCountryDialogArgs(
    val countries: Array<Country>,
    val type: PickCountryDialogType,
    val header: String,
    val requestCode: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickCountryDialogArgs {
            // Points the Bundle at this class's loader before any read, so the Parcelable Country
            // values are unmarshalled into the app's own classes.
            bundle.classLoader = PickCountryDialogArgs::class.java.classLoader
            val __countries : Array<Country>?
            if (bundle.containsKey("countries")) {
                // Copies the stored Parcelable array into a new Array<Country>. An element of
                // another type fails the cast with ClassCastException rather than with the
                // IllegalArgumentException below.
                __countries = bundle.getParcelableArray("countries")?.map { it as Country }?.toTypedArray()
                if (__countries == null) {
                    throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            val __type : PickCountryDialogType?
            if (bundle.containsKey("type")) {
                // This test depends only on how PickCountryDialogType is declared, so it gives the
                // same answer on every call. An enum passes because every Kotlin enum is
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(PickCountryDialogType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PickCountryDialogType::class.java)) {
                    __type = bundle.get("type") as PickCountryDialogType?
                } else {
                    throw UnsupportedOperationException(PickCountryDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __header : String?
            if (bundle.containsKey("header")) {
                __header = bundle.getString("header")
                if (__header == null) {
                    throw IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"header\" is missing and does not have an android:defaultValue")
            }
            val __requestCode : String?
            if (bundle.containsKey("requestCode")) {
                __requestCode = bundle.getString("requestCode")
                if (__requestCode == null) {
                    throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all four values were found and non-null, so the nullable locals
            // can be passed as non-null.
            return PickCountryDialogArgs(__countries, __type, __header, __requestCode)
        }
    }
}
