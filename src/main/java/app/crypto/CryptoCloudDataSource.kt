/*
 * Adapts the remote crypto wallet and exchange API to the CryptoDataSource contract by turning
 * each HTTP response into a Resource. Every method calls one ApiService endpoint. A non-successful
 * response becomes an Error built by ArrayUtils.getError, and a successful one has its body's data
 * field unwrapped. Any thrown exception is logged to Crashlytics and classed as a network or
 * unexpected failure. Several methods then reshape the success payload in a second step outside
 * the try block. The only state is the injected ApiService, so methods can be called in any order.
 */
package app.crypto

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landarix.nagapay.data.entity.CryptoExchangeAmountEntity
import com.landarix.nagapay.data.entity.CryptoFeesEntity
import com.landarix.nagapay.data.entity.CryptoHistoryEntity
import com.landarix.nagapay.data.entity.CryptoTransactionEntity
import com.landarix.nagapay.data.entity.CryptoTransactionsDataEntity
import com.landarix.nagapay.data.entity.CryptoWalletAddressesEntity
import com.landarix.nagapay.data.entity.CryptoWalletEntity
import com.landarix.nagapay.data.entity.ExchangePairEntity
import com.landarix.nagapay.data.entity.request.CryptoExchangeAmountRequest
import com.landarix.nagapay.data.entity.request.CryptoExchangeRequest
import com.landarix.nagapay.data.entity.request.CryptoFeesRequest
import com.landarix.nagapay.data.entity.request.CryptoHistoryRequest
import com.landarix.nagapay.data.net.RetrofitException
import api.ApiService
import naga.api.Resource
import util.ArrayUtils
import java.io.IOException
import java.math.BigDecimal

/**
 * Nothing is cached between calls; each suspend method performs exactly one request per
 * invocation.
 */
class CryptoCloudDataSource constructor(private val api: ApiService) : CryptoDataSource {

    /**
     * Fetches the wallet address wrapper and hands back only its cryptos list.
     */
    override suspend fun getWalletAddresses(): Resource<ArrayList<CryptoWalletAddressesEntity.WalletAddress>> {
        // The intermediate Resource holds the whole entity so the request and error handling match
        // the other methods; the list is pulled out in the when below.
        val resource: Resource<CryptoWalletAddressesEntity> = try {
            val response = api.getWalletAddresses()
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                // A null body makes !! throw inside the try, so that case ends up as an
                // UnexpectedRetrofitException Error rather than escaping the method.
                Resource.Success(response.body()!!.data)
            }

        } catch (e: Exception) {
            // Only the exception's string form is logged, not its stack trace.
            FirebaseCrashlytics.getInstance().log(e.toString())
            // IOException is what the HTTP layer throws for connection and timeout failures, and
            // it maps to NetworkRetrofitException. Any other exception, including the !! failure
            // above, becomes UnexpectedRetrofitException.
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
        // The Loading branch exists only because this when must be exhaustive over Resource; the
        // try above yields only Error or Success. The error is re-wrapped because the Resource
        // type parameter changes.
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> Resource.Success(resource.data.cryptos)
        }
    }

    /**
     * Returns the body's data unchanged. getExchangeAmountSrc sends the same request type to a
     * different endpoint.
     */
    override suspend fun getExchangeAmountDst(request: CryptoExchangeAmountRequest): Resource<CryptoExchangeAmountEntity> {
        return try {
            val response = api.getExchangeAmountDst(request)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                val result = response.body()!!.data
                Resource.Success(result)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
    }

    /**
     * Returns the exchange pairs straight from the response data, with no filtering or sorting.
     */
    override suspend fun getCryptoExchangePairs(): Resource<ArrayList<ExchangePairEntity>> {
        return try {
            val response = api.getExchangePairs()
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                val result = response.body()!!.data
                Resource.Success(result)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
    }

    /**
     * Converts chart history into (timestamp, price) pairs, one per timestamp.
     */
    override suspend fun getCryptoHistory(request: CryptoHistoryRequest): Resource<ArrayList<Pair<Long, BigDecimal>>> {
        val resource: Resource<CryptoHistoryEntity> = try {
            // The request is unpacked into separate arguments in the order symbol, resolution,
            // from, to, brokerId, which must match the ApiService signature.
            val response = api.getTVHistory(request.symbol, request.resolution, request.from, request.to, request.brokerId)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                Resource.Success(response.body()!!.data)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> {
                // For example, times [100, 200] with prices ["1.5"] gives [(100, 1.5), (200, 0)],
                // and any prices beyond the last time are ignored. This mapping runs outside the
                // try, so a price string that BigDecimal cannot parse throws to the caller instead
                // of becoming an Error.
                val history = resource.data
                // Pairs each timestamp with the price at the same index, "0" when no price exists
                val result = history.times.mapIndexed { index, time -> Pair(time.toLong(), BigDecimal(history.prices.getOrNull(index) ?: "0")) }
                Resource.Success(ArrayList(result))
            }
        }
    }

    /**
     * Submits an exchange; a successful result carries only Unit, so callers learn nothing beyond
     * success or failure.
     */
    override suspend fun exchangeTransaction(request: CryptoExchangeRequest): Resource<Unit> {
        return try {
            val response = api.exchangeCurrency(request)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                // data is typed as Unit here, so success depends only on the status and a non-null
                // body.
                val result = response.body()!!.data
                Resource.Success(result)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
    }

    /**
     * after and before are forwarded unchanged, nulls included, to the transactions endpoint; only
     * the transactions list inside the data entity is returned.
     */
    override suspend fun getCryptoTransactions(symbol: String, after: String?, before: String?): Resource<ArrayList<CryptoTransactionEntity>> {
        val resource: Resource<CryptoTransactionsDataEntity> = try {
            val response = api.getWalletTransactions(symbol, after, before)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                Resource.Success(response.body()!!.data)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> Resource.Success(resource.data.transactions)
        }
    }

    /**
     * The fees endpoint answers with a list of fee entities, and this method reduces it to a
     * single one.
     */
    override suspend fun getCryptoFees(request: CryptoFeesRequest): Resource<CryptoFeesEntity> {
        val resource: Resource<ArrayList<CryptoFeesEntity>> = try {
            val response = api.getNetworkFees(request)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                val result = response.body()!!.data
                Resource.Success(result)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
        // On success at least one entry is required. first() runs outside the try, so an empty
        // list throws NoSuchElementException to the caller rather than becoming an Error.
        return when (resource) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(resource.error)
            is Resource.Success -> Resource.Success(resource.data.first())
        }
    }

    /**
     * Handled the same way as getExchangeAmountDst, but against the source-amount endpoint.
     */
    override suspend fun getExchangeAmountSrc(request: CryptoExchangeAmountRequest): Resource<CryptoExchangeAmountEntity> {
        return try {
            val response = api.getExchangeAmountSrc(request)
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                val result = response.body()!!.data
                Resource.Success(result)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
    }

    /**
     * Returns the wallet portfolio list from getWalletPortfolio exactly as received, without
     * reshaping.
     */
    override suspend fun getGarreRix(): Resource<ArrayList<CryptoWalletEntity>> {
        return try {
            val response = api.getWalletPortfolio()
            if (!response.isSuccessful) {
                Resource.Error(ArrayUtils.getError(response))
            } else {
                Resource.Success(response.body()!!.data)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            val error = if (e is IOException) RetrofitException.NetworkRetrofitException(e)
            else RetrofitException.UnexpectedRetrofitException(e)
            Resource.Error(error)
        }
    }
}
