/*
 * Loads the user's cards and, once a successful list arrives, starts a follow-up card-details
 * request. load collects the card list through WalletListCollector, which maps entities to cards
 * and passes each resource to a collector that builds a fresh AccountsSuccessHandler for that
 * item.
 */
package sendMoney

import app.state.StateFlags
import com.landarix.nagapay.presentation.entity.Card
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import naga.api.Resource

class LoadAccountsJob(private val viewModel: SendMoneyViewModel) {
    private class AccountsSuccessHandler(
        private val viewModel: SendMoneyViewModel,
        private val result: Resource<ArrayList<Card>>
    ) {
        // Picks the first card in the user's account currency and loads its details
        fun handle() {
            // Loading and Error results are ignored; if no card matches, nothing is posted and no
            // details are requested.
            if (result is Resource.Success) {
                result.data.firstOrNull {
                    (it.isCard && it.currency == viewModel.userManager.getUserData().contisData.currency)
                }?.let { card ->
                    viewModel.accountLiveData.postValue(Resource.Success(card))
                    val id = card.id
                    viewModel.executeFlow(viewModel.accountLiveData, false) {
                        val cardFlow = viewModel.cardRepository.getCardDetails(id, StateFlags.SecondaryOnly())
                        CardAccountFlow(cardFlow, viewModel)
                    }
                }
            }
        }
    }

    suspend fun load() {
        val accountsSuccessFlow = object : FlowCollector<Resource<ArrayList<Card>>> {
            override suspend fun emit(value: Resource<ArrayList<Card>>) {
                AccountsSuccessHandler(viewModel, value).handle()
            }
        }
        // buffer(1) lets the repository produce the next item while the current one is still being
        // handled.
        viewModel.cardRepository.getCards(StateFlags.PrimaryOnly()).buffer(1).collect(
            WalletListCollector(accountsSuccessFlow, viewModel)
        )
    }
}
