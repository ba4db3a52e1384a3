/*
 * Reads the isReassessment flag for a navigation graph from its argument bundle, falling back to
 * false when the key is absent.
 */
package app.nav.args2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalneVanGraphArgs(
    val isReassessment: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalneVanGraphArgs {
            // The class loader is set before reading, so values are unparcelled with this app's
            // classes.
            bundle.setClassLoader(GalneVanGraphArgs::class.java.classLoader)
            val __isReassessment : Boolean
            if (bundle.containsKey("isReassessment")) {
                __isReassessment = bundle.getBoolean("isReassessment")
            } else {
                __isReassessment = false
            }
            return GalneVanGraphArgs(
                isReassessment = __isReassessment)
        }
    }
}
