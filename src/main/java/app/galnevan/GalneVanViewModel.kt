package app.galnevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.ProfileDataHolder
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Regulation
import com.landarix.nagapay.presentation.entity.mapper.TradingLevelDataMapper
import kotlinx.coroutines.launch
import naga.api.Resource

/**
 * The trading KYC flow, shared by its screens through the trading_kyc_graph back-stack entry:
 * the regulated entity the answers go to, and the outcome of choosing a level ([kycCompleteState]:
 * true = upgraded, false = not upgraded).
 */
class GalneVanViewModel(
    val profileRepository: ProfileDataHolder,
    val userManager: UserManager
) : BaseViewModel() {

    val tradingLevelDataMapper = TradingLevelDataMapper()

    val kycCompleteState = MutableLiveData<Resource<Boolean>>()

    /** The regulated entity the questionnaire is sent to. */
    var regulation: Regulation = Regulation.MARKET

    /** The user is an inactive one taking the test again (upgraded without a new score check). */
    var includeInactive: Boolean = false

    /** Accepts the risks of the chosen level ([takeRisk]: the level above the scored one) and upgrades. */
    fun confirmKyc(takeRisk: Boolean = false) {
        viewModelScope.launch { acceptRisks(takeRisk) }
    }
}
