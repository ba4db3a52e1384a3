/*
 * Builds, on each invoke, a flow of one card's details for cardId, requested with both state flags
 * and wrapped so each CardEntity result reaches the collector as a PaymentAccount.
 */
package app.presentation.topup

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.PaymentAccount
import kotlinx.coroutines.flow.Flow
import app.state.StateFlags

class CardFlowFactory(private val viewModel:TopUpTradingViewModel, private val cardId:Long) : Function0<Flow<Resource<PaymentAccount>>> {
        override fun invoke(): Flow<Resource<PaymentAccount>> {
            val flow = viewModel.cardRepository.getCardDetails(cardId, StateFlags.BothFlags())
            return MappedAccountFlow(flow, viewModel)
        }
    }
