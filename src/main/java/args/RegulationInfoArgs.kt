/*
 * Reads the regulation sheet's argument from a navigation bundle and falls back to MARKET when the
 * key is absent.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.Regulation

/** Arguments of the regulation info sheet: which regulated entity, under "regulation" (NavigateToRegulationInfo). */
data class RegulationInfoArgs(val regulation: Regulation = Regulation.MARKET) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegulationInfoArgs {
            bundle.classLoader = RegulationInfoArgs::class.java.classLoader
            // A missing key gives MARKET, but a key present with a null value throws instead of
            // defaulting.
            val regulation = if (bundle.containsKey("regulation")) {
                // A value of another type fails the cast with ClassCastException.
                bundle.get("regulation") as Regulation?
                    ?: throw IllegalArgumentException("Argument \"regulation\" is marked as non-null but was passed a null value.")
            } else {
                Regulation.MARKET
            }
            return RegulationInfoArgs(regulation)
        }
    }
}
