package app.valrador

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.CryptoWallet

/** From the crypto tab's wallet list to one wallet (the argument [CryptoWalletFragmentArgs] reads). */
data class NavigateToCryptoWallet(val cryptoWallet: CryptoWallet) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_crypto_wallet

    override fun getArguments(): Bundle = Bundle().apply { putParcelable("cryptoWallet", cryptoWallet) }
}
