/*
 * A cold flow: each collect call collects the entity flow anew through a fresh
 * CardsMappingCollector. So every subscriber triggers its own upstream collection, with entities
 * mapped to cards.
 */
package app.complaint2

import naga.api.Resource
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComplaintCardsFlow(
    private val upstream: Flow<Resource<ArrayList<CardEntity>>>,
    private val mapper: ComplaintViewModel
) : Flow<Resource<ArrayList<Card>>> {

    override suspend fun collect(collector: FlowCollector<Resource<ArrayList<Card>>>) {
        upstream.collect(CardsMappingCollector(collector, mapper))
    }
}
