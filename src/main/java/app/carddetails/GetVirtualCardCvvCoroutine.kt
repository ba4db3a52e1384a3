/*
 * Fetches the CVV for the argument card's id from the cloud data source.
 */
package app.carddetails

import naga.api.Resource

suspend fun CardDetailsViewModel.getVirtualCardCVV() : Resource<String> {
    val cardId =  navArgs.card.id
    return cardRepository.cloudDataSource.getVirtualCardCVV(cardId)
}
