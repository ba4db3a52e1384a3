/*
 * Requests the PIN of the card received as a navigation argument, given a CVV.
 */
package app.cardmenu

import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.kyc.SingleLiveEvent
import naga.api.Resource

public class CardMenuViewModel(
    payRepository: CloudSourceHolder,
    private val cardRepository: CardRepository
) : BaseViewModel() {

    val cardArgs by navArgs<CardMenuFragmentArgs>()

    private val cardEvent = SingleLiveEvent<Any>()

    val pinResult = SingleLiveEvent<Resource<String>>()

    fun askForPin(cvv: String) {
        // executeFlow receives pinResult along with this request, which is built from the
        // navigation argument's card id and the caller's CVV.
        executeFlow(pinResult) {
            cardRepository.cloudDataSource.getCardPin(cardArgs.card.id, cvv)
        }
    }
}
