/*
 * Wraps a flow of CardEntity resources so collectors receive PaymentAccount resources, converting
 * each emission with the view model's cardMapper. Collecting this flow collects the wrapped flow
 * through a private collector, and the wrapper does no work until collect is called.
 */
package app.presentation.topup

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.PaymentAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedAccountFlow(private val flow: Flow<Resource<CardEntity>>, val viewModel:TopUpTradingViewModel) : Flow<Resource<PaymentAccount>> {
        private class MapAccountSuccessCollector (private val collector: FlowCollector<Resource<PaymentAccount>>, val viewModel:TopUpTradingViewModel) : FlowCollector<Resource<CardEntity>> {
            override suspend fun emit(value: Resource<CardEntity>) {
                // Loading and Error are rebuilt for the new type parameter, with Error keeping the
                // original error. Only Success data goes through the mapper.
                collector.emit (when (value) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(value.error)
                    is Resource.Success -> Resource.Success(viewModel.cardMapper.transform(value.data))
                })
            }
        }

        override suspend fun collect(collector: FlowCollector<Resource<PaymentAccount>>) {
            flow.collect(MapAccountSuccessCollector(collector, viewModel))
        }
    }
