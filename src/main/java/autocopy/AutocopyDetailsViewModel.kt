/*
 * Holds the session store and repositories used by the autocopy details extension functions, plus
 * two one-shot events for the top-up popup state and its explanation text.
 */
package autocopy

import app.base.BaseViewModel
import app.kyc.SingleLiveEvent
import app.data.repository.AuthRepository
import app.data.repository.TradingRepository
import naga.api.Resource
import app.security.SecureSessionStore

class AutocopyDetailsViewModel(
    val preferenceManager: SecureSessionStore,

    val authRepository: AuthRepository,

    val tradingRepository: TradingRepository
) : BaseViewModel() {

    val topupPopupState = SingleLiveEvent<Resource<Boolean>>()

    val popupExplanation = SingleLiveEvent<Resource<String>>()
}
