/*
 * Toggles the argument card between normal and frozen through the cloud data source. Only on
 * success does it write the new status into the card held by navArgs, so the next call flips it
 * back.
 */
package app.carddetails

import com.landarix.nagapay.data.entity.request.CardStatusRequest
import com.landarix.nagapay.presentation.entity.CardStatus
import naga.api.Resource

suspend fun CardDetailsViewModel.freezeUnfreezeCard() : Resource<Unit> {
    // A normal card gets frozen, any other card goes back to normal
    val status = if (navArgs.card.status == CardStatus.NORMAL) {
        CardStatus.FROZEN
    } else {
        CardStatus.NORMAL
    }

    val cardId =  navArgs.card.id
    val body = CardStatusRequest(status.status)
    val  response = cardRepository.cloudDataSource.updateCardStatus(cardId, body)

    return when (response) {
        is Resource.Loading -> response
        is Resource.Error -> response
        is Resource.Success -> with(response.data) {
            // Updating only after Success keeps the local status unchanged when the request fails
            // or is still loading.
            this@freezeUnfreezeCard.navArgs.card.status = status
            response
        }
    }
}
