/*
 * Reads a trader page's arguments from a navigation bundle and requires a non-null traderId
 * string.
 */
package app.trader

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a trader's page: the trader's user id, under "traderId" (NavigateToTraderDetails). */
data class TraderDetailsArgs(val traderId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TraderDetailsArgs {
            // Sets the class loader before any value is read, so bundled values load with this
            // app's classes.
            bundle.classLoader = TraderDetailsArgs::class.java.classLoader
            // An absent key and a key holding null fail with different messages, and both throw
            // IllegalArgumentException.
            if (!bundle.containsKey("traderId")) {
                throw IllegalArgumentException("Required argument \"traderId\" is missing and does not have an android:defaultValue")
            }
            val traderId = bundle.getString("traderId")
                ?: throw IllegalArgumentException("Argument \"traderId\" is marked as non-null but was passed a null value.")
            return TraderDetailsArgs(traderId)
        }
    }
}
