/*
 * Maps each card-entity list resource into a card list resource and forwards it to the wrapped
 * collector, suspending until that collector has handled it.
 */
package sendMoney

import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.FlowCollector
import naga.api.Resource

class WalletListCollector(
    private val accountsSuccessFlow: FlowCollector<Resource<ArrayList<Card>>>,
    private val viewModel: SendMoneyViewModel
) : FlowCollector<Resource<ArrayList<CardEntity>>> {
    override suspend fun emit(value: Resource<ArrayList<CardEntity>>) {
        // Only Success data goes through the card mapper.
        val entity = when (value) {
            is Resource.Error -> Resource.Error(value.error)
            is Resource.Loading -> Resource.Loading()
            is Resource.Success -> Resource.Success(viewModel.cardMapper.transform(value.data))
        }
        accountsSuccessFlow.emit(entity)
    }
}
