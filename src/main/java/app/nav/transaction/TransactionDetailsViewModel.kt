/*
 * Backs the transaction details screen with the user and profile sources and a one-shot message
 * event.
 */
package app.nav.transaction

import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Currency
import naga.api.Resource

class TransactionDetailsViewModel(
    val userManager: UserManager,
    val profileRepository: ProfileDataHolder
) : BaseViewModel() {

    val messageLiveData = SingleLiveEvent<Resource<String>>()

    /**
     * Copied once when the view model is built, so a later change to the user's currency is not
     * seen here.
     */
    val currency: Currency = userManager.user.contisData.currency
}
