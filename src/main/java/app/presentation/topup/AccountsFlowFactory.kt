package app.presentation.topup

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.Flow
import app.state.StateFlags

class AccountsFlowFactory(val viewModel:TopUpTradingViewModel ) : Function0<Flow<Resource<ArrayList<Card>>>> {
        override fun invoke(): Flow<Resource<ArrayList<Card>>> {
            // Requests primary-only cards, takes the first value of that flow, then maps each
            // entity list to Card.
            val flow = viewModel.cardRepository.getCards(StateFlags.PrimaryOnly()).take(1)
            return MappedCardsFlow(flow, viewModel)
        }
    }
