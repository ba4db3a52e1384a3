/*
 * Serves card data and the account balance by combining a local card store with remote API calls.
 * The card methods return flows whose path is chosen by StateFlags. Without secondary they only
 * replay stored data. Otherwise they fetch the balance and cards, add balance and currency, store
 * successes and emit the remote response.
 */
package app.data.repository

import app.card.api.CardApi
import com.landarix.nagapay.data.entity.CardEntity
import app.cards.CardRepository as CardDao
import app.extensions.getSuccessData
import app.extensions.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import naga.api.Resource
import app.state.StateFlags
import app.user.UserManager
import java.math.BigDecimal

class CardRepository(
    val cloudDataSource: CardApi,
    val cardDao: CardDao,
    val userManager: UserManager
) {
    /**
     * Keeps only the available balance on success, and rebuilds Loading and Error with the same
     * state and exception.
     */
    suspend fun getBalance(): Resource<BigDecimal> {
        val response = cloudDataSource.getAccountBalance()
        return when (response) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(response.exception)
            }
            is Resource.Success -> {
                Resource.Success(response.data.availableBalance)
            }
        }
    }

    /**
     * With primary and secondary both set, the stored card is emitted and then the remote one.
     * With only secondary set, just the remote card is emitted. Without secondary, primary is
     * ignored.
     */
    fun getCardDetails(id: Long, dataSource: StateFlags): Flow<Resource<CardEntity>> = flow {
        val local = cardDao.getCard(id)
        val cached = MutableStateFlow(local)

        // without the secondary flag only the cached data is observed and nothing is fetched
        if (!dataSource.secondary) {
            // Collecting a StateFlow does not complete on its own, so the stored value keeps being
            // emitted as Success until the collector cancels.
            cached.collect(SuccessCollector(this))
            return@flow
        }

        if (dataSource.primary) {
            // Emit cached data
            local?.let {
                emit(Resource.Success(it))
            }
        }
        // wait for balance
        val balance = getBalance()
        // The balance is requested before the card, and a failed balance does not block the card
        // request.
        val response = cloudDataSource.getCard(id)
        if (response is Resource.Success) {
            val card = response.data
            if (balance.isSuccess()) {
                card.balance = balance.getSuccessData()
            }
            // When no user is logged in, the currency is set to an empty string.
            card.currency = if(userManager.isLoggedIn()) userManager.getUser().contisData.currency.code else ""
        }
        // Only successful, already enriched responses are stored, and errors are emitted without
        // touching the store.
        if (response.isSuccess()) {
            cardDao.insertCard(response.getSuccessData())
        }
        emit(response)
    }

    fun getCards(dataSource: StateFlags): Flow<Resource<ArrayList<CardEntity>>> = flow {
        val local = cardDao.getCards()
        val collection: ArrayList<CardEntity> = ArrayList(local)
        val cached = MutableStateFlow(collection)

        // without the secondary flag only the cached data is observed and nothing is fetched
        if (!dataSource.secondary) {
            cached.collect(CardsSuccessCollector(this))
            return@flow
        }

        if (dataSource.primary) {
            // An empty store emits nothing before the remote result.
            if (collection.isNotEmpty()) {
                emit(Resource.Success(collection))
            }
        }
        val balance = getBalance()
        val response = cloudDataSource.getCards()
        if (response.isSuccess()) {
            for (card in response.getSuccessData()) {
                // fetch full card info
                val paymentCardResponse = cloudDataSource.getCard(card.id)
                if (paymentCardResponse is Resource.Success) {
                    card.fill(paymentCardResponse.data)
                }

                // Fill card balance
                if (balance.isSuccess()) {
                    card.balance = balance.getSuccessData()
                }
                card.currency = if(userManager.isLoggedIn()) userManager.getUser().contisData.currency.code else ""
            }
        }
        if (response.isSuccess()) {
            cardDao.insertCards(response.getSuccessData())
        }
        emit(response)
    }

}
