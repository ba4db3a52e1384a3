/*
 * Writes and reads the account picker's one required argument, an array of trading accounts, under
 * the bundle key "accounts".
 */
package app.invest.click

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landarix.nagapay.presentation.entity.TradingAccount

/** Arguments of the invest account picker (NavigateToSelectAccountDirections writes "accounts"). */
data class InvestSelectAccountArgs(val accounts: Array<TradingAccount>) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("accounts", accounts) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvestSelectAccountArgs {
            // Set before reading so the parcelled TradingAccount entries can be rebuilt with the
            // app's classes.
            bundle.classLoader = InvestSelectAccountArgs::class.java.classLoader
            // A missing key and a null value fail with different IllegalArgumentException
            // messages.
            if (!bundle.containsKey("accounts")) {
                throw IllegalArgumentException("Required argument \"accounts\" is missing and does not have an android:defaultValue")
            }
            val parcels = bundle.getParcelableArray("accounts")
                ?: throw IllegalArgumentException("Argument \"accounts\" is marked as non-null but was passed a null value.")
            // The read array is Parcelable-typed, so each element is cast into a new
            // TradingAccount array.
            return InvestSelectAccountArgs(Array(parcels.size) { parcels[it] as TradingAccount })
        }
    }
}
