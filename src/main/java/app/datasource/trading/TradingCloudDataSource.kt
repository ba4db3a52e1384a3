/*
 * Implements TradingApi by calling ApiService through Retrofit and wrapping each reply in a
 * Resource. Every suspend method has the same shape. It makes the call. A 2xx status returns
 * Resource.Success with the body's data field, and any other status returns Resource.Error built
 * from the response. A thrown Exception is logged to Crashlytics and returned as Resource.Error
 * holding a network or unexpected RetrofitException. The three Flow methods instead build a Paging
 * 3 Pager, whose factory creates a paging source over the same ApiService. The class keeps no
 * state besides api, so its methods do not depend on each other being called first.
 */
package app.datasource.trading

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.landarix.nagapay.data.entity.ActivityFeedEntity
import com.landarix.nagapay.data.entity.AdvisorInfoEntity
import com.landarix.nagapay.data.entity.AutocopiesEntity
import com.landarix.nagapay.data.entity.AutologinEntity
import com.landarix.nagapay.data.entity.BrokerSessionEntity
import com.landarix.nagapay.data.entity.CryptoWalletAddressesEntity
import com.landarix.nagapay.data.entity.FavoriteGroupedSymbolsEntity
import com.landarix.nagapay.data.entity.LeaderboardEntity
import com.landarix.nagapay.data.entity.MarketOpenTimeEntity
import com.landarix.nagapay.data.entity.OrderDetailsEntity
import com.landarix.nagapay.data.entity.OrderEntity
import com.landarix.nagapay.data.entity.OrderHistoryEntity
import com.landarix.nagapay.data.entity.PopularSymbolEntity
import com.landarix.nagapay.data.entity.SymbolCategoryEntity
import com.landarix.nagapay.data.entity.SymbolChartEntity
import com.landarix.nagapay.data.entity.SymbolDetailsEntity
import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import com.landarix.nagapay.data.entity.TraderEntity
import com.landarix.nagapay.data.entity.TradingAccountDynamicDataEntity
import com.landarix.nagapay.data.entity.TradingAccountEntity
import com.landarix.nagapay.data.entity.TradingBalanceEntity
import com.landarix.nagapay.data.entity.request.AssetFavoritesRequest
import com.landarix.nagapay.data.entity.request.AutocopyRequest
import com.landarix.nagapay.data.entity.request.BrokerSessionRequest
import com.landarix.nagapay.data.entity.request.CloseOrderRequest
import com.landarix.nagapay.data.entity.request.CreateOrderRequest
import com.landarix.nagapay.data.entity.request.CreateTradingAccountRequest
import com.landarix.nagapay.data.entity.request.InternalTransferRequest
import com.landarix.nagapay.data.entity.request.MarketOpenTimesRequest
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import com.landarix.nagapay.data.entity.request.SymbolsChartRequest
import com.landarix.nagapay.data.entity.request.TopUpTradingAccountRequest
import com.landarix.nagapay.data.entity.request.UpdateTradingAccountNameRequest
import com.landarix.nagapay.data.net.RetrofitException
import java.io.IOException
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import api.ApiService
import naga.api.Resource
import app.extensions.toRetrofitException

/**
 * api is the only field. Every method shares it, and each paging source receives it. Nothing is
 * cached in this class, so calling a method again repeats the request through api.
 */
class TradingCloudDataSource(private val api: ApiService) : TradingApi {
    /**
     * The whole try/catch is the function's expression body, so both the try branches and the
     * catch branches must yield a Resource of the declared type. For example, a 500 reply becomes
     * Resource.Error(response.toRetrofitException()), and a dropped connection becomes
     * Resource.Error(NetworkRetrofitException).
     */
    override suspend fun getSymbolTerminals(): Resource<ArrayList<SymbolTerminalEntity>> = try {
        // No dispatcher switch is made here; Retrofit's suspend calls run their network I/O off
        // the calling thread.
        val response = api.getTerminalSymbols()
        // isSuccessful is true only for HTTP codes 200 to 299. Any other code skips the body and
        // goes to the else branch.
        if (response.isSuccessful) {
            // A 2xx reply must carry a body. If body() is null, the !! throws a
            // NullPointerException, and the catch below reports it as UnexpectedRetrofitException
            // instead of Success. Only the envelope's data field reaches the caller.
            Resource.Success(response.body()!!.data)
        } else {
            // Non-2xx replies are not thrown. toRetrofitException converts the response, so the
            // caller receives the server's failure as an Error value.
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        // Crashlytics log only records this text for the next crash or non-fatal report. It does
        // not send a report by itself.
        FirebaseCrashlytics.getInstance().log(e.toString())
        // IOException covers transport failures such as timeouts or no connection. Every other
        // Exception becomes UnexpectedRetrofitException, including the NullPointerException from a
        // missing body.
        if (e is IOException) {
            // The caught IOException is wrapped, so its message and cause stay reachable from the
            // Error.
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * The account id is forwarded unchanged, with no check for blank values here. Any rejection by
     * the server arrives through the non-2xx branch.
     */
    override suspend fun getTradingAccountDynamicData(accountId: String): Resource<TradingAccountDynamicDataEntity> =
        try {
            val response = api.getTradingAccountDynamicData(accountId)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.toRetrofitException())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    /**
     * The result is Resource<Unit>, so callers only learn success or failure. body()!! still
     * requires a non-null body, though, so a 2xx reply without one ends as
     * UnexpectedRetrofitException.
     */
    override suspend fun createTradingAccount(request: CreateTradingAccountRequest): Resource<Unit> = try {
        val response = api.createTradingAccount(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * accountId may be null and is passed as-is to getAutologinUrl; this method chooses no
     * default.
     */
    override suspend fun getAutologin(accountId: String?): Resource<AutologinEntity> = try {
        val response = api.getAutologinUrl(accountId)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * Closing is a single request with no retry. After an IOException the reply was never read, so
     * the server may or may not have applied the close even though the result is Error.
     */
    override suspend fun closeOrder(request: CloseOrderRequest): Resource<Unit> = try {
        val response = api.closeOrder(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getTradingBalance(accountId: String): Resource<TradingBalanceEntity> = try {
        // The endpoint is getTotalTradingBalance, whose name differs from this method's. The
        // reply's data is returned as TradingBalanceEntity.
        val response = api.getTotalTradingBalance(accountId)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * No method in this class retries. A failed create yields one Error, and repeating the order
     * is left to the caller.
     */
    override suspend fun createOrder(request: CreateOrderRequest): Resource<Unit> = try {
        val response = api.createOrder(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getOrderDetails(orderId: String, accountId: String): Resource<OrderDetailsEntity> = try {
        // The ids go in the order orderId, then accountId, matching this method's parameters. Both
        // are String, so swapping them at a call site still compiles.
        val response = api.getOrderDetails(orderId, accountId)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun internalTransferTransaction(request: InternalTransferRequest): Resource<Unit> = try {
        // internalTransfer gets the request unchanged. As with the other Unit methods, only
        // success or a RetrofitException comes back.
        val response = api.internalTransfer(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * A 2xx reply holding an empty list gives Success with that empty list, not Error.
     */
    override suspend fun getPopularSymbols(): Resource<ArrayList<PopularSymbolEntity>> = try {
        val response = api.getPopularSymbols()
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getAutocopies(): Resource<AutocopiesEntity> = try {
        // getAutocopyList yields a single AutocopiesEntity, which is passed through whole.
        val response = api.getAutocopyList()
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun updateTradingAccountName(request: UpdateTradingAccountNameRequest): Resource<Unit> = try {
        // updateAccountName receives the request object exactly as the caller built it.
        val response = api.updateAccountName(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getTrader(accountId: String): Resource<TraderEntity> = try {
        // The trader profile is fetched by accountId and returned as received.
        val response = api.getTraderProfile(accountId)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getAdvisorInfo(accountId: String): Resource<AdvisorInfoEntity> = try {
        val response = api.getAdvisorInfo(accountId)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getSymbolDetails(accountId: String, symbol: String): Resource<SymbolDetailsEntity> = try {
        // accountId comes first and symbol second, in the same order as this method's parameters.
        val response = api.getSymbolDetails(accountId, symbol)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getSymbolStatistics(request: SymbolStatisticsRequest): Resource<SymbolStatisticsEntity> = try {
        // The statistics request is sent unchanged, and the entity in data is returned whole.
        val response = api.getSymbolStatistics(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getCryptoWalletAddresses(): Resource<CryptoWalletAddressesEntity> = try {
        // No arguments are passed, so this class attaches no account id to the wallet request.
        val response = api.getWalletAddresses()
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getMarketOpenTimes(request: MarketOpenTimesRequest): Resource<ArrayList<MarketOpenTimeEntity>> =
        try {
            // The request goes unchanged to getMarketOpenTimes, and an empty list in the reply is
            // still Success.
            val response = api.getMarketOpenTimes(request)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.toRetrofitException())
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            if (e is IOException) {
                Resource.Error(RetrofitException.NetworkRetrofitException(e))
            } else {
                Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
            }
        }

    override suspend fun getCaltaNex(): Resource<ArrayList<TradingAccountEntity>> = try {
        // getCaltaNex reads getTradingAccountList and returns the accounts as received. An empty
        // list is Success.
        val response = api.getTradingAccountList()
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getSymbolCharts(list: ArrayList<String>): Resource<ArrayList<SymbolChartEntity>> = try {
        // The request is built inside the try, so a failure while building it is caught too. An
        // empty list is sent as-is, without skipping the call.
        val request = SymbolsChartRequest(symbols = list)
        val response = api.getClosedSymbolCharts(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * Worked numbers: pageSize 20 gives prefetchDistance 10, so the next page loads once the user
     * is within 10 items of the loaded end. initialLoadSize equals pageSize, so the first load
     * fetches 20 items instead of Paging's default of three pages. Because the division is
     * integer, pageSize 1 gives a prefetch distance of 0.
     */
    override fun getActivityFeed(includeHidden: Boolean, pageSize: Int): Flow<PagingData<ActivityFeedEntity>> {
        // Pager calls the factory lambda again on each refresh or invalidation, because an
        // invalidated PagingSource cannot be reused.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize / 2,
                initialLoadSize = pageSize,
            ),
            pagingSourceFactory = {
                TradingActivityFeedPagingSource(
                    service = api,
                    onlyMine = includeHidden,
                    pageSize = pageSize,
                )
            },
        ).flow
    }

    /**
     * Stopping sends only the trader's id. `amount` and `percents` in AutocopyRequest are left at
     * their defaults.
     */
    override suspend fun stopAutocopy(traderId: String): Resource<Unit> = try {
        val request = AutocopyRequest(userId = traderId)
        // stopAutocopy and addAutocopy share AutocopyRequest and differ only in the endpoint and
        // the fields filled in.
        val response = api.stopAutocopy(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * Adding sends the trader's id with the copied amount and percent.
     */
    override suspend fun addAutocopy(traderId: String, amount: String, percent: String): Resource<Unit> = try {
        // amount and percent stay strings and are sent unparsed. This method does no format check,
        // and a server rejection comes back through the non-2xx branch.
        val request = AutocopyRequest(userId = traderId, amount = amount, percents = percent)
        val response = api.addAutocopy(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override fun getOrderHistory(accountId: String?, symbol: String?, pageSize: Int): Flow<PagingData<OrderHistoryEntity>> {
        // accountId and symbol may be null and go to SeldeMexPagingSource as accountId and filter.
        // The paging numbers follow the activity feed: a pageSize of 50 gives a prefetch distance
        // of 25 and a first load of 50.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize / 2,
                initialLoadSize = pageSize,
            ),
            pagingSourceFactory = {
                SeldeMexPagingSource(
                    service = api,
                    accountId = accountId,
                    filter = symbol,
                    pageSize = pageSize,
                )
            },
        ).flow
    }

    override suspend fun setSymbolFavorite(
        symbol: String,
        favorite: Boolean,
    ): Resource<Unit> = try {
        // One method covers both directions: true calls addFavoriteSymbol and false calls
        // removeFavoriteSymbol, each with an AssetFavoritesRequest for the symbol. Both branches
        // feed the same success and error handling below.
        val response = if (favorite) {
            api.addFavoriteSymbol(AssetFavoritesRequest(symbol))
        } else {
            api.removeFavoriteSymbol(AssetFavoritesRequest(symbol))
        }
        // A repeated add or remove gets no special handling here. Whatever status the server
        // returns decides between Success and Error.
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    /**
     * This runs in two steps. The inner try yields Success holding the whole grouped envelope, or
     * Error. The when then maps Success to the envelope's favoriteSymbols and rebuilds Error with
     * the same throwable, so callers never see the envelope.
     */
    override suspend fun getFavoriteGroupedSymbols(): Resource<ArrayList<FavoriteGroupedSymbolsEntity>> {
        // The Loading branch only keeps the when exhaustive over Resource. The try expression
        // produces just Success or Error.
        return when (
            val result = try {
                val response = api.getFavoritePnlGrouped()
                if (response.isSuccessful) {
                    Resource.Success(response.body()!!.data)
                } else {
                    Resource.Error(response.toRetrofitException())
                }
            } catch (e: Exception) {
                // Failures are logged and classified exactly as in the single-step methods, before
                // the when inspects them.
                FirebaseCrashlytics.getInstance().log(e.toString())
                if (e is IOException) {
                    Resource.Error(RetrofitException.NetworkRetrofitException(e))
                } else {
                    Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
                }
            }
        ) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.throwable)
            is Resource.Success -> Resource.Success(result.data.favoriteSymbols)
        }
    }

    override fun getLeaderboard(accountId: String, pageSize: Int): Flow<PagingData<LeaderboardEntity>> {
        // A new Pager is built on every call, so each call returns an independent flow with its
        // own paging sources.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = pageSize / 2,
                initialLoadSize = pageSize,
            ),
            pagingSourceFactory = {
                TradingLeaderboardPagingSource(
                    service = api,
                    timeframe = accountId,
                    pageSize = pageSize,
                )
            },
        ).flow
    }

    override suspend fun getBrokerSession(
        accountId: String
    ): Resource<BrokerSessionEntity> = try {
        // The method's accountId is sent in BrokerSessionRequest's terminalId field.
        val request = BrokerSessionRequest(terminalId = accountId)
        val response = api.getBrokerSession(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun topUpTradingAccount(request: TopUpTradingAccountRequest): Resource<Unit> = try {
        // The endpoint is trasferToTradingAccount, spelled as shown; search for that spelling when
        // tracing this call.
        val response = api.trasferToTradingAccount(request)
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }

    override suspend fun getOrders(): Resource<ArrayList<OrderEntity>> = try {
        // getOpenedOrders gets no account id from this method.
        val response = api.getOpenedOrders()
        if (response.isSuccessful) {
            Resource.Success(response.body()!!.data)
        } else {
            Resource.Error(response.toRetrofitException())
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }


    override suspend fun getAllSymbolCategories(): Resource<ArrayList<SymbolCategoryEntity>> = try {
        // with(api) only scopes the call to getSymbolCategories; the success, error and catch
        // handling match the methods that call api directly.
        with(api) {
            val response = getSymbolCategories()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.data)
            } else {
                Resource.Error(response.toRetrofitException())
            }
        }
    } catch (e: Exception) {
        // The same logging and IOException test applies here as in every other suspend method in
        // this class.
        FirebaseCrashlytics.getInstance().log(e.toString())
        if (e is IOException) {
            Resource.Error(RetrofitException.NetworkRetrofitException(e))
        } else {
            Resource.Error(RetrofitException.UnexpectedRetrofitException(e))
        }
    }
}
