/*
 * Turns a successful card result that has no card into an Error wrapping NoCardBelongException
 * inside RetrofitException.UnexpectedRetrofitException, and emits every other item unchanged.
 * PaymentSecureViewModel puts it between the repository and CardMappingFlow.
 */
package home.secure.listeners

import naga.api.Resource
import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.data.net.RetrofitException
import com.landarix.nagapay.presentation.entity.NoCardBelongException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoCardCheckFlow(
  private val upstream: Flow<Resource<CardEntity>>
) : Flow<Resource<CardEntity>> {

  override suspend fun collect(collector: FlowCollector<Resource<CardEntity>>) {
    upstream.collect { state: Resource<CardEntity> ->
      // A successful result without a card is reported as an error
      val mapper = if (state.isSuccess() && state.getSuccessData() == null) {
        // The cast keeps the item typed as Resource<CardEntity>, so the flow still matches the
        // element type that CardMappingFlow expects.
        Resource.Error<CardEntity>(RetrofitException.UnexpectedRetrofitException(NoCardBelongException())) as Resource<CardEntity>
      } else state
      collector.emit(mapper)
    }
  }
}
