/*
 * Sits between the repository's card-entity flow and the downstream collector, and converts each
 * Resource while keeping its state. Only Success data passes through the view model's card mapper.
 * Loading is re-sent without data, and Error keeps its error.
 */
package app.complaint2

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.FlowCollector

class CardsMappingCollector(
    private val collector: FlowCollector<Resource<ArrayList<Card>>>,
    private val viewModel: ComplaintViewModel
) : FlowCollector<Resource<ArrayList<CardEntity>>> {

    override suspend fun emit(value: Resource<ArrayList<CardEntity>>) {
        collector.emit(
            when (value) {
                is Resource.Success -> Resource.Success(viewModel.cardMapper.transform(value.data))
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(value.error)
            }
        )
    }
}
