/*
 * Holds the top-up trading screen's state and starts loading the user's primary cards when it is
 * created. Cards reach cardsState through AccountsFlowFactory, whose flow uses this class's
 * cardRepository and cardMapper. getCards reads the cards back for callers such as the click
 * listener.
 */
package app.presentation.topup

import androidx.lifecycle.MutableLiveData
import naga.api.Resource
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.TradingRepository
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.PaymentAccount
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import kotlin.Unit

class TopUpTradingViewModel  (
    tradingRepository: TradingRepository,
    val cardRepository: CardRepository,
    val cardMapper: CardMapper
) : BaseViewModel() {
    val tradingState: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()

    val cardsState: SingleLiveEvent<Resource<ArrayList<Card>>> = SingleLiveEvent()

    val selectedAccountState: MutableLiveData<Resource<PaymentAccount>> = MutableLiveData()

    /**
     * Property initializers run in declaration order, so cardsState already exists when this block
     * hands it to executeFlow.
     */
    init {
       executeFlow(cardsState) { AccountsFlowFactory(this).invoke() }
    }

    fun getCards():ArrayList<Card>{
        // Whenever isLiveDataSuccess is false, for example while loading or after an error, a new
        // empty list is returned instead of null.
        return if(cardsState.isLiveDataSuccess()){
            cardsState.requireSuccessData()
        }
       else {
            ArrayList()
        }
    }

}
