package sendMoney

import app.state.StateFlags
import com.landarix.nagapay.presentation.entity.PaymentAccount
import kotlinx.coroutines.flow.Flow
import naga.api.Resource

/**
 * Supplies the flow of one card account for the send-money screen: the card [cardId] reloaded
 * from the server and mapped to a payment account (as LoadAccountsJob loads the first card).
 */
class CardAccountFlowProvider(
    private val viewModel: SendMoneyViewModel,
    private val cardId: Long
) : () -> Flow<Resource<PaymentAccount>> {

    override fun invoke(): Flow<Resource<PaymentAccount>> =
        CardAccountFlow(viewModel.cardRepository.getCardDetails(cardId, StateFlags.SecondaryOnly()), viewModel)
}
