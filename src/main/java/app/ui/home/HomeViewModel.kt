/*
 * Keeps the card list in cardsState and fills it by passing a CardsFlow to executeFlow. It reloads
 * whenever an MQTT tracking-number update arrives, but only if cardsState already holds a success.
 * Currency, IBAN and account number are read once, when the view model is created.
 */
package app.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import naga.api.Resource
import app.base.BaseViewModel
import app.common.AppUtils
import app.data.repository.CardRepository
import app.extensions.isLiveDataSuccess
import app.mqtt.MqttClient
import app.state.StateFlags
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Card
import com.landarix.nagapay.presentation.entity.MqttEvent
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import kotlinx.coroutines.launch

class HomeViewModel (
    val cardRepository: CardRepository,
    val userManager: UserManager,
    val cardMapper: CardMapper,
    private val mqttManager: MqttClient,
) : BaseViewModel(){

    val cardsState = MutableLiveData<Resource<ArrayList<Card>>>()
    /**
     * These are read once at construction. CardsFlow, by contrast, reads the user's currency again
     * on every load.
     */
    val currency = userManager.getUser().contisData.currency
    val iban =  userManager.getUser().contisData.iban
    val accountNumber =  userManager.getUser().contisData.accountNumber

    init {
        viewModelScope.launch {
            mqttManager.observe<Any>(MqttEvent.CARD_TRACKING_NUMBER_UPDATE).collect{
                // An event that arrives during the first load or after an error does not start a
                // reload.
                if(cardsState.isLiveDataSuccess())
                    loadCards()
            }
        }
    }

    fun loadCards(){
        executeFlow(cardsState){
            CardsFlow(
                upStream = cardRepository.getCards(
                    if(cardsState.isLiveDataSuccess())
                        StateFlags.SecondaryOnly()
                    else StateFlags.BothFlags()),
                this@HomeViewModel
            )
        }
    }



}
