/*
 * Builds the complaint screen's card flow each time it is invoked. It asks the view model's card
 * repository for entities with the PrimaryOnly flag, then wraps that flow so each emission becomes
 * presentation cards.
 */
package app.complaint2

import naga.api.Resource
import app.state.StateFlags
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Lambda

class CardsFlowProvider(private val viewModel: ComplaintViewModel) :
    Lambda<Flow<Resource<ArrayList<Card>>>>(0), Function0<Flow<Resource<ArrayList<Card>>>> {
    override fun invoke(): Flow<Resource<ArrayList<Card>>> {
        val flow: Flow<Resource<ArrayList<CardEntity>>> = viewModel.cardRepository.getCards(StateFlags.PrimaryOnly())
        // Nothing is collected here; mapping starts only when the returned flow is collected.
        return ComplaintCardsFlow(flow, viewModel)
    }
}
