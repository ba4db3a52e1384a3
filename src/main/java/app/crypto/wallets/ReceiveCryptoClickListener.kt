package app.crypto.wallets

import android.view.View
import app.extensions.share
import app.ui.util.copyToClipboard
import app.ui.util.setNavigation
import com.landarix.nagapay.presentation.main.crypto.receive.ReceiveCryptoDialog
import com.landarix.nagapay.presentation.pay.PayBaseNavigation

/**
 * The receive-crypto sheet's controls, by [code]: 0 close, 1 share the wallet address, 2 copy the
 * address, 3 copy the XRP destination tag, 4 "buy <coin> directly": close and open the exchange
 * into this coin (from a fiat account).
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
            4 -> {
                dialog.dismiss()
                dialog.setNavigation(PayBaseNavigation.ExchangeCryptoToFiatPayNavigation(wallet.currency))
            }
        }
    }
}
