/*
 * Holds the card repository, the card argument read lazily through NavArgsLazy, and two one-shot
 * result events for freezing and for the virtual CVV.
 */
package app.carddetails

import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.kyc.SingleLiveEvent
import naga.api.Resource

class CardDetailsViewModel(
    val cardRepository: CardRepository
) : BaseViewModel() {

    /**
     * Resolved on first access, so a missing card argument fails there.
     */
    val navArgs by NavArgsLazy(CardDetailsFragmentArgs::class, ArgumentsProvider(this))

    val freezeResult = SingleLiveEvent<Resource<Unit>>()
    val virtualCvvResult = SingleLiveEvent<Resource<String>>()
}
