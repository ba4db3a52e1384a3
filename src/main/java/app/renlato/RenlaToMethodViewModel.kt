/*
 * Reads the PaymentAccount navigation argument. On autologin or proceed, it passes that account's
 * id to TradingRepository.autologin inside executeFlow, with resultLiveData as the target.
 */
package app.renlato

import androidx.navigation.NavArgsLazy
import naga.api.Resource
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.kyc.SingleLiveEvent
import app.user.UserManager

class RenlaToMethodViewModel(
    private val userManager: UserManager,
    private val tradingRepository: TradingRepository
) : BaseViewModel() {

    /**
     * Parsed lazily through RenlaToMethodFragmentArgs.fromBundle on first access, so a missing or
     * null account throws only when autologin first runs.
     */
    private val args by NavArgsLazy(RenlaToMethodFragmentArgs::class, ArgumentsProvider(this))

    val resultLiveData = SingleLiveEvent<Resource<String>>()

    val currency = userManager.user.contisData.currency

    fun autologin() {
        executeFlow(resultLiveData) {
            tradingRepository.autologin(args.account.accountId)
        }
    }

    /** "Card" / "other method" rows: both continue to the broker's web top-up (autologin URL). */
    fun proceed() = autologin()


}
