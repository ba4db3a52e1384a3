/*
 * Declares the suspending crypto operations: wallet addresses, exchange quotes and pairs, price
 * history, exchanges, transaction lists, fees and wallets. Callers run them from coroutines and
 * branch on the Resource that each one returns.
 */
package app.crypto

import com.landarix.nagapay.data.entity.CryptoExchangeAmountEntity
import com.landarix.nagapay.data.entity.CryptoFeesEntity
import com.landarix.nagapay.data.entity.CryptoTransactionEntity
import com.landarix.nagapay.data.entity.CryptoWalletAddressesEntity
import com.landarix.nagapay.data.entity.CryptoWalletEntity
import com.landarix.nagapay.data.entity.ExchangePairEntity
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.data.entity.request.CryptoExchangeRequest
import com.landarix.nagapay.data.entity.request.CryptoFeesRequest
import com.landarix.nagapay.data.entity.request.CryptoHistoryRequest
import naga.api.Resource
import java.math.BigDecimal

/**
 * Crypto wallet calls, each reporting its outcome as a Resource. CryptoCloudDataSource is the
 * implementation over ApiService.
 */
interface CryptoDataSource {
    suspend fun getWalletAddresses(): Resource<ArrayList<CryptoWalletAddressesEntity.WalletAddress>>

    /**
     * Takes the same request type as getExchangeAmountSrc; which of the two a caller uses decides
     * the quote it gets back.
     */
    suspend fun getExchangeAmountDst(request: CryptoExchangeAmountRequest): Resource<CryptoExchangeAmountEntity>

    suspend fun getExchangeAmountSrc(request: CryptoExchangeAmountRequest): Resource<CryptoExchangeAmountEntity>

    suspend fun getCryptoExchangePairs(): Resource<ArrayList<ExchangePairEntity>>

    /**
     * Price history as (time, price) pairs.
     */
    suspend fun getCryptoHistory(request: CryptoHistoryRequest): Resource<ArrayList<Pair<Long, BigDecimal>>>

    /**
     * Success carries no data here, so callers only check which kind of Resource came back.
     */
    suspend fun exchangeTransaction(request: CryptoExchangeRequest): Resource<Unit>

    /**
     * A null date is left out of the request.
     */
    suspend fun getCryptoTransactions(symbol: String, after: String?, before: String?): Resource<ArrayList<CryptoTransactionEntity>>

    suspend fun getCryptoFees(request: CryptoFeesRequest): Resource<CryptoFeesEntity>

    /**
     * loadWallets maps this list into wallet models and attaches any price history it already
     * holds for each currency.
     */
    suspend fun getGarreRix(): Resource<ArrayList<CryptoWalletEntity>>
}
