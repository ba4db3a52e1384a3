/*
 * Builds the navigation arguments from a Bundle, which must hold a non-null "countryName" string;
 * otherwise it throws IllegalArgumentException.
 */
package app.sytavo

import android.os.Bundle
import androidx.navigation.NavArgs

data class SytaVoDialogArgs(val countryName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SytaVoDialogArgs {
            bundle.classLoader = SytaVoDialogArgs::class.java.classLoader
            // A missing key and a key holding null fail with different messages.
            return if (bundle.containsKey("countryName")) {
                SytaVoDialogArgs(bundle.getString("countryName") ?: throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value."))
            } else {
                throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
