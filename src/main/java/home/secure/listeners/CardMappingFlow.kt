/*
 * Turns a stream of card-entity resources into presentation-card resources, emitting exactly one
 * item for each upstream item and only once collect is called.
 */
package home.secure.listeners

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardMappingFlow(
  private val upstream: Flow<Resource<CardEntity>>,
  private val viewModel: PaymentSecureViewModel
) : Flow<Resource<Card>> {

  override suspend fun collect(collector: FlowCollector<Resource<Card>>) {
    // Loading and Error pass through with no card, and a Success with null data becomes
    // Card.EMPTY_CARD rather than an error.
    upstream.collect { state ->
      val mapper = when (state) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(state.error)
        is Resource.Success -> Resource.Success(
          state.data?.let { viewModel.cardMapper.transform(it) } ?: Card.EMPTY_CARD)
      }
      collector.emit(mapper)
    }
  }
}
