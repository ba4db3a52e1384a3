/*
 * Implements CardApi by forwarding each request to ApiService and turning the reply into a
 * Resource. Every suspend method runs its request through safeCall, which catches exceptions,
 * unwraps the NetworkResponse envelope on success and sends failures to errorResource, where they
 * are logged and classified. The two transaction-list methods instead return Pager flows, whose
 * paging sources call the API page by page. The only state is the injected api, so calls can be
 * made in any order.
 */
package app.transactions

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ApiService
import naga.api.Resource
import app.card.api.CardApi
import app.network.ResponseErrors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.landarix.nagapay.data.entity.AccountBalanceEntity
import com.landarix.nagapay.data.entity.CardEntity
import com.landarix.nagapay.data.entity.CardTransactionEntity
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.data.entity.TopUpViaCardEntity
import com.landarix.nagapay.data.entity.TransferFromTradingAccountEntity
import com.landarix.nagapay.data.entity.WithdrawalLimitsEntity
import com.landarix.nagapay.data.entity.request.CardActivationRequest
import com.landarix.nagapay.data.entity.request.CardStatusRequest
import com.landarix.nagapay.data.entity.request.TopUpRequest
import com.landarix.nagapay.data.entity.request.TransferFromTradingAccountRequest
import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest
import com.landarix.nagapay.data.net.RetrofitException
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

class CardCloudDataSource(private val api: ApiService) : CardApi {
    override suspend fun updateCardStatus(id: Long, request: CardStatusRequest): Resource<Unit> {
        return safeCall { api.updateCardStatus(id, request) }
    }

    override suspend fun getCard(id: Long): Resource<CardEntity> {
        return safeCall { api.getCard(id) }
    }

    override suspend fun reissueCard(): Resource<Unit> {
        return safeCall { api.reissueCard() }
    }

    override suspend fun getCards(): Resource<ArrayList<CardEntity>> {
        return safeCall { api.getCards() }
    }

    override suspend fun topUpViaCard(request: TopUpRequest): Resource<TopUpViaCardEntity> {
        return safeCall { api.createDepositRequest(request) }
    }

    override fun getCardTransactions(from: String?, to: String?, pageSize: Int): Flow<PagingData<CardTransactionEntity>> {
        // Prefetch is half a page: with pageSize 20, the next page loads when 10 items remain, and
        // the first load is also 20.
        val pagerConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize.div(2),
            initialLoadSize = pageSize
        )
        // The factory lambda builds a new paging source on each call, because Paging needs a fresh
        // source every time the data is invalidated or refreshed.
        return Pager(
            pagerConfig,
            pagingSourceFactory = { AllTransactionsPagingSource(api, from, to) }
        ).flow
    }

    override suspend fun transferFromTradingAccount(request: TransferFromTradingAccountRequest): Resource<TransferFromTradingAccountEntity> {
        // The request is sent as a Gson JsonObject tree rather than as the typed request object.
        return safeCall { api.transferFromTradingAccount(Gson().toJsonTree(request).asJsonObject) }
    }

    override fun observeCardTransactions(cardId: Long, from: String?, to: String?, pageSize: Int): Flow<PagingData<CardTransactionEntity>> {
        val pagerConfig = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize.div(2),
            initialLoadSize = pageSize
        )
        return Pager(
            pagerConfig,
            pagingSourceFactory = { CardTransactionPagingSource(api, cardId, from, to) }
        ).flow
    }


    override suspend fun getAccountBalance(): Resource<AccountBalanceEntity> {
        return safeCall { api.getAccountBalance() }
    }

    override suspend fun getCardPin(id: Long, cvv: String): Resource<String> {
        // The body is built inside safeCall, so an exception from building the JSON also becomes
        // an error Resource. An empty cvv leaves the key out, and the body is sent as {}.
        return safeCall {
            val json = JSONObject()
            if (cvv.isNotEmpty()) {
                json.put("cvv", cvv)
            }
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            api.setPin(id, requestBody)
        }.let {
            when (it) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(it.exception)
                is Resource.Success -> Resource.Success(it.data.pin)
            }
        }
    }

    override suspend fun activateCard(id: Long, request: CardActivationRequest): Resource<Unit> {
        return safeCall { api.cardActivate(id, request) }
    }

    override suspend fun getVirtualCardCVV(id: Long): Resource<String> {
        // Same narrowing as getCardPin, keeping only the cvv field of the reply.
        return safeCall { api.getCvv(id) }.let {
            when (it) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(it.exception)
                is Resource.Success -> Resource.Success(it.data.cvv)
            }
        }
    }

    override suspend fun getWithdrawalLimits(request: WithdrawalLimitsRequest): Resource<WithdrawalLimitsEntity> {
        return safeCall { api.getWithdrawalLimits(request) }
    }

    /** Runs the request and wraps its data, or the failure, in a [Resource]. */
    private suspend fun <T> safeCall(
        call: suspend () -> Response<NetworkResponse<T>>
    ): Resource<T> {
        // An exception thrown by the call itself, such as a dropped connection, returns at once
        // without reading any response.
        val response = try {
            call.invoke()
        } catch (e: Exception) {
            return errorResource(e)
        }

        // This second try turns a successful response with a null body (failing the !! check) into
        // an error. It does the same for any exception raised while ResponseErrors builds the
        // error.
        return try {
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                // A non-2xx status, for example 404, becomes an Error built from the raw response.
                Resource.Error(ResponseErrors.toRetrofitException(response))
            }
        } catch (e: Exception) {
            errorResource(e)
        }
    }

    /**
     * Every failure is logged to Crashlytics before it is classified. An IOException, such as a
     * socket timeout, becomes a network error; anything else, including a NullPointerException
     * from a missing body, becomes an unexpected error.
     */
    private fun <T> errorResource(exception: Exception): Resource<T> {
        FirebaseCrashlytics.getInstance().log(exception.toString())
        return if (exception is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(exception))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(exception))
        }
    }
}
