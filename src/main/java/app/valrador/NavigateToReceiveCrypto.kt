/*
 * Builds the navigate_to_receive_crypto action, carrying the wallet in the Bundle under the key
 * "cryptoWallet".
 */
package app.valrador

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoWallet
import java.io.Serializable

data class NavigateToReceiveCrypto(
    val cryptoWallet: CryptoWallet
) : NavDirections {

    override fun getActionId(): Int = R.id.navigate_to_receive_crypto

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable; a type implementing neither makes getArguments
        // throw UnsupportedOperationException. The key matches the one
        // CryptoWalletFragmentArgs.fromBundle reads.
        if (Parcelable::class.java.isAssignableFrom(CryptoWallet::class.java)) {
            result.putParcelable("cryptoWallet", this.cryptoWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CryptoWallet::class.java)) {
            result.putSerializable("cryptoWallet", this.cryptoWallet as Serializable?)
        } else {
            throw UnsupportedOperationException(CryptoWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
