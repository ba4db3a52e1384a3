/*
 * Rebuilds the screen's arguments from a navigation Bundle and rejects a missing terminalId key or
 * a null value with IllegalArgumentException.
 */
package valnoLia

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValnoLiaFragmentArgs(
    val terminalId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValnoLiaFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ValnoLiaFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and fails at the null check
            // below.
            if (!bundle.containsKey("terminalId")) {
                throw IllegalArgumentException("Required argument \"terminalId\" is missing and does not have an android:defaultValue")
            }
            val terminalId = bundle.getString("terminalId")
                ?: throw IllegalArgumentException("Argument \"terminalId\" is marked as non-null but was passed a null value.")
            return ValnoLiaFragmentArgs(
                terminalId = terminalId
            )
        }
    }
}
