/*
 * Activates a card with the CVV the user entered by calling the card cloud data source, and logs
 * an event once activation succeeds.
 */
package entercvv

import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.kyc.SingleLiveEvent
import com.landarix.nagapay.data.entity.request.CardActivationRequest
import com.landarix.nagapay.presentation.manager.analytics.A
import com.landarix.nagapay.presentation.manager.analytics.log
import naga.api.Resource

class EnterCVVViewModel(
    private val cardRepository: CardRepository
) : BaseViewModel() {

    val resultState = SingleLiveEvent<Resource<Unit>>()

    suspend fun activateCard(id: Long, cvv: String): Resource<Unit> {
        val result = cardRepository.cloudDataSource.activateCard(
            id, CardActivationRequest(cvv)
        )
        when (result) {
            is Resource.Loading -> {}
            is Resource.Success -> result.data.also {
                // Only a Success result reaches log. Loading and Error results are returned to the
                // caller unchanged and trigger nothing else.
                log(A.Event.physicalCardActivation())
            }
            is Resource.Error -> {}
        }
        return result
    }
}
