/*
 * Wraps an upstream flow of card-entity resources and re-emits each value as a resource of
 * presentation cards. Loading and Error pass straight through, with Error keeping its exception.
 * Success lists are mapped through the view model's cardMapper and then stamped with the user's
 * currency. Nothing runs until collect is called, and each collect starts its own upstream
 * collection.
 */
package app.ui.home

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardsFlow(
    private val upStream: Flow<Resource<ArrayList<CardEntity>>>,
    val viewModel: HomeViewModel,
) : Flow<Resource<ArrayList<Card>>> {

    override suspend fun collect(collector: FlowCollector<Resource<ArrayList<Card>>>) {

        upStream.collect(object : FlowCollector<Resource<ArrayList<CardEntity>>>{
            override suspend fun emit(value: Resource<ArrayList<CardEntity>>) {

                // This when is used as an expression, so it must cover every Resource subtype; a
                // new subtype needs its own branch here.
                val resource = when (value) {
                    is Resource.Loading -> Resource.Loading<ArrayList<Card>>()
                    is Resource.Error -> Resource.Error<ArrayList<Card>>(value.exception)
                    is Resource.Success -> {
                        val cards = viewModel.cardMapper.transform(value.data)
                        // Every card's currency is overwritten with the user's current value, and
                        // getUser() is called again for each card.
                        cards.forEach { it.currency = viewModel.userManager.getUser().contisData.currency }
                        Resource.Success(cards)
                    }
                }
                // Exactly one value goes downstream for each upstream value, in the same order.
                collector.emit(resource)
            }
        })
    }
}
