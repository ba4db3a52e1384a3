/*
 * Wraps a flow of card entity lists so collectors receive lists of Card, each list converted by
 * the view model's cardMapper. Collecting it collects the wrapped flow through a private
 * collector, which turns each upstream value into exactly one downstream value in the collecting
 * coroutine.
 */
package app.presentation.topup

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedCardsFlow(private val flow: Flow<Resource<ArrayList<CardEntity>>>, val viewModel:TopUpTradingViewModel) : Flow<Resource<ArrayList<Card>>> {
        private class MapSuccessCollector (private val collector: FlowCollector<Resource<ArrayList<Card>>>, val viewModel:TopUpTradingViewModel) : FlowCollector<Resource<ArrayList<CardEntity>>> {
            override suspend fun emit(value: Resource<ArrayList<CardEntity>>) {
                // Only Success carries data to map. Loading and Error are recreated because their
                // type parameter changes from ArrayList<CardEntity> to ArrayList<Card>, and Error
                // keeps the upstream error.
                collector.emit (when (value) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(value.error)
                    is Resource.Success -> Resource.Success(viewModel.cardMapper.transform(value.data))
                })
            }
        }

        override suspend fun collect(collector: FlowCollector<Resource<ArrayList<Card>>>) {
            flow.collect(MapSuccessCollector(collector, viewModel))
        }
    }
