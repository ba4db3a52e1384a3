/*
 * Adapts the repository card flow into presentation cards: each upstream emission is re-emitted in
 * order, Loading and Error passing through with the same exception and Success mapped by the view
 * model's cardMapper. Nothing runs until collected, and each collection collects the upstream
 * again.
 */
package app.topup.addmoney

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class CardListFlow(
    private val flow: Flow<Resource<ArrayList<CardEntity>>>,
    private val addMoneyViewModel: AddMoneyViewModel,
) : Flow<Resource<ArrayList<Card>>> {
    override suspend fun collect(collector: FlowCollector<Resource<ArrayList<Card>>>) {
        flow.collect { result ->
            collector.emit(
                when (result) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(result.exception)
                    is Resource.Success -> Resource.Success(
                        addMoneyViewModel.cardMapper.transform(result.data)
                    )
                }
            )
        }
    }
}
