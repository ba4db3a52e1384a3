/*
 * Adapts a stream of card-entity resources into payment-account resources. Each collection
 * subscribes to the source flow anew and re-emits every item after mapping it, with success data
 * passed through the view model's card mapper.
 */
package sendMoney

import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.PaymentAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import naga.api.Resource

class CardAccountFlow(
    private val sourceFlow: Flow<Resource<CardEntity>>,
    private val viewModel: SendMoneyViewModel,
) : Flow<Resource<PaymentAccount>> {
    override suspend fun collect(collector: FlowCollector<Resource<PaymentAccount>>) {
        sourceFlow.collect(object : FlowCollector<Resource<CardEntity>> {
            override suspend fun emit(value: Resource<CardEntity>) {
                // Each state is rebuilt in the target type, and only Success data is converted.
                val entity = when (value) {
                    is Resource.Error -> Resource.Error(value.error)
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Success -> Resource.Success(viewModel.cardMapper.transform(value.data))
                }
                collector.emit(entity)
            }
        })
    }
}
