package app.crypto.wallets

import android.view.View
import app.extensions.share
import app.ui.util.copyToClipboard
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.receive.ReceiveCryptoDialog

/**
 * The receive-crypto sheet's controls, by [code]: 0 close, 1 share the wallet address, 2 copy the
 * address, 3 copy the XRP destination tag, 4 "buy <coin> directly": shown while trading is not
 * approved, so the coin can't yet be bought with money; the sheet gives way to the upgrade sheet.
 */
class ReceiveCryptoClickListener(
    private val dialog: ReceiveCryptoDialog,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val wallet = dialog.args.cryptoWallet
        when (code) {
            0 -> dialog.dismiss()
            1 -> dialog.share(wallet.address)
            2 -> dialog.copyToClipboard(wallet.address)
            3 -> dialog.copyToClipboard(wallet.destinationTag)
            4 -> dialog.findNavController().navigate(R.id.upgradeExchange, bundleOf("cryptoCurrency" to wallet.currency),
                navOptions { popUpTo(R.id.receiveCrypto) { inclusive = true } })
        }
    }
}
