/*
 * Declares the card operations a caller can run: listing and reading cards, reissuing, activating
 * and changing status, reading limits and balance, topping up and transferring from the trading
 * account. One-shot calls are suspend functions that return a Resource wrapper, while transaction
 * history comes as a Flow of PagingData that callers collect page by page.
 */
package app.card.api

import naga.api.Resource
import com.landarix.nagapay.data.entity.AccountBalanceEntity
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.data.entity.TopUpViaCardEntity
import com.landarix.nagapay.data.entity.TransferFromTradingAccountEntity
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.data.entity.request.CardActivationRequest
import com.landarix.nagapay.data.entity.request.CardStatusRequest
import com.landarix.nagapay.data.entity.request.TopUpRequest
import com.landarix.nagapay.data.entity.request.TransferFromTradingAccountRequest
import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface CardApi {
    suspend fun getCards(): Resource<ArrayList<CardEntity>>

    suspend fun getCard(cardId: Long): Resource<CardEntity>

    suspend fun reissueCard(): Resource<Unit>

    /**
     * Date bounds may be null; unlike the other calls, this is not suspending and returns a stream
     * rather than one Resource.
     */
    fun getCardTransactions(dateFrom: String?, dateTo: String?, page: Int): Flow<PagingData<CardTransactionEntity>>

    /**
     * Same as getCardTransactions but narrowed to one cardId.
     */
    fun observeCardTransactions(cardId: Long, dateFrom: String?, dateTo: String?, page: Int): Flow<PagingData<CardTransactionEntity>>

    suspend fun getWithdrawalLimits(data: WithdrawalLimitsRequest): Resource<WithdrawalLimitsEntity>

    suspend fun transferFromTradingAccount(data: TransferFromTradingAccountRequest): Resource<TransferFromTradingAccountEntity>

    suspend fun getAccountBalance(): Resource<AccountBalanceEntity>

    suspend fun topUpViaCard(data: TopUpRequest): Resource<TopUpViaCardEntity>

    /**
     * A Resource of Unit carries only the outcome, with no body.
     */
    suspend fun activateCard(cardId: Long, data: CardActivationRequest): Resource<Unit>

    suspend fun updateCardStatus(cardId: Long, data: CardStatusRequest): Resource<Unit>

    /**
     * Takes a String payload alongside the card id and returns its result as a plain String.
     */
    suspend fun getCardPin(cardId: Long, data: String): Resource<String>

    suspend fun getVirtualCardCVV(cardId: Long): Resource<String>
}
