package valrador

import android.view.View
import app.ui.util.navigateSafely
import app.ui.util.setNavigation
import app.valrador.NavigateToReceiveCrypto
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.crypto.wallet.CryptoWalletFragment
import com.landarix.nagapay.presentation.pay.PayBaseNavigation

/**
 * Clicks of the wallet screen: [kind] 1 opens the manage sheet, 2 closes it, 0 runs the sheet's
 * action of the clicked row (buy/sell, view address, withdraw, send, exchange) after closing it.
 */
class WalletClickListener(private val fragment: CryptoWalletFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.manageDialog.show()
            2 -> fragment.manageDialog.dismiss()
            else -> {
                fragment.manageDialog.dismiss()
                val wallet = fragment.viewModel.cryptoWallet
                when (view.id) {
                    R.id.buySell -> fragment.setNavigation(PayBaseNavigation.ExchangeCryptoToFiatPayNavigation(wallet.currency))
                    R.id.viewAddress -> fragment.navigateSafely(NavigateToReceiveCrypto(wallet))
                    R.id.withdraw -> fragment.setNavigation(PayBaseNavigation.WithdrawCryptoPayNavigation(wallet.currency))
                    R.id.send -> fragment.setNavigation(PayBaseNavigation.SendCryptoPayNavigation(wallet.currency))
                    R.id.exchange -> fragment.setNavigation(PayBaseNavigation.ExchangeCryptoPayNavigation(wallet.currency))
                }
            }
        }
    }
}
