/*
 * Declares the trading data operations the app calls: accounts, balances, orders, symbols,
 * autocopies, traders and wallet addresses. Most members are suspend functions that return a
 * Resource wrapping an entity or Unit, so callers await one result per request. The three paged
 * lists (activity feed, order history and leaderboard) are plain functions returning a Flow of
 * PagingData, so nothing loads until that flow is collected. Their parameters mirror the
 * constructor arguments of the paging sources in this package.
 */
package app.datasource.trading

import androidx.paging.PagingData
import naga.api.Resource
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
import com.landarix.nagapay.data.entity.request.CloseOrderRequest
import com.landarix.nagapay.data.entity.request.CreateOrderRequest
import com.landarix.nagapay.data.entity.request.CreateTradingAccountRequest
import com.landarix.nagapay.data.entity.request.InternalTransferRequest
import com.landarix.nagapay.data.entity.request.MarketOpenTimesRequest
import com.landarix.nagapay.data.entity.request.SymbolStatisticsRequest
import com.landarix.nagapay.data.entity.request.TopUpTradingAccountRequest
import com.landarix.nagapay.data.entity.request.UpdateTradingAccountNameRequest
import kotlinx.coroutines.flow.Flow

interface TradingApi {
    suspend fun getSymbolTerminals(): Resource<ArrayList<SymbolTerminalEntity>>

    suspend fun getTradingAccountDynamicData(accountId: String): Resource<TradingAccountDynamicDataEntity>

    /**
     * Creation reports only success or failure; the result carries Unit, not the new account.
     */
    suspend fun createTradingAccount(request: CreateTradingAccountRequest): Resource<Unit>

    /**
     * accountId is nullable here, unlike the other per-account calls.
     */
    suspend fun getAutologin(accountId: String?): Resource<AutologinEntity>

    suspend fun closeOrder(request: CloseOrderRequest): Resource<Unit>

    suspend fun getTradingBalance(accountId: String): Resource<TradingBalanceEntity>

    suspend fun createOrder(request: CreateOrderRequest): Resource<Unit>

    suspend fun getOrderDetails(
        accountId: String,
        orderId: String
    ): Resource<OrderDetailsEntity>

    suspend fun internalTransferTransaction(request: InternalTransferRequest): Resource<Unit>

    suspend fun getPopularSymbols(): Resource<ArrayList<PopularSymbolEntity>>

    suspend fun getAutocopies(): Resource<AutocopiesEntity>

    suspend fun updateTradingAccountName(request: UpdateTradingAccountNameRequest):
            Resource<Unit>

    suspend fun getTrader(traderId: String): Resource<TraderEntity>

    suspend fun getAdvisorInfo(advisorId: String): Resource<AdvisorInfoEntity>

    /**
     * Symbol details are looked up per account, so the same symbol may need one call per account.
     */
    suspend fun getSymbolDetails(
        accountId: String,
        symbol: String
    ): Resource<SymbolDetailsEntity>

    suspend fun getSymbolStatistics(
        request: SymbolStatisticsRequest
    ): Resource<SymbolStatisticsEntity>

    suspend fun getCryptoWalletAddresses(): Resource<CryptoWalletAddressesEntity>

    suspend fun getMarketOpenTimes(
        request: MarketOpenTimesRequest
    ): Resource<ArrayList<MarketOpenTimeEntity>>

    suspend fun getCaltaNex(): Resource<ArrayList<TradingAccountEntity>>

    suspend fun getSymbolCharts(
        symbols: ArrayList<String>
    ): Resource<ArrayList<SymbolChartEntity>>

    /**
     * Mirrors the onlyMine and pageSize of TradingActivityFeedPagingSource; pageSize also decides
     * when paging ends, since a page shorter than it has no next key.
     */
    fun getActivityFeed(onlyMine: Boolean, pageSize: Int): Flow<PagingData<ActivityFeedEntity>>

    suspend fun stopAutocopy(traderId: String): Resource<Unit>

    /**
     * amount and percent are typed as String, so callers supply them already as text.
     */
    suspend fun addAutocopy(
        traderId: String,
        amount: String,
        percent: String
    ): Resource<Unit>

    /**
     * accountId and filter are nullable, as in the SeldeMexPagingSource constructor; the returned
     * PagingData must be collected for any page to load.
     */
    fun getOrderHistory(
        accountId: String?,
        filter: String?,
        pageSize: Int
    ): Flow<PagingData<OrderHistoryEntity>>

    suspend fun setSymbolFavorite(
        accountId: String,
        isEnabled: Boolean
    ): Resource<Unit>

    suspend fun getFavoriteGroupedSymbols(): Resource<ArrayList<FavoriteGroupedSymbolsEntity>>

    /**
     * timeframe is a required String, as in TradingLeaderboardPagingSource, which sends it with
     * each page request.
     */
    fun getLeaderboard(timeframe: String, pageSize: Int): Flow<PagingData<LeaderboardEntity>>


    suspend fun getBrokerSession(accountId: String): Resource<BrokerSessionEntity>

    suspend fun topUpTradingAccount(request: TopUpTradingAccountRequest): Resource<Unit>

    /**
     * Unlike order history, orders come back as one unpaged list.
     */
    suspend fun getOrders(): Resource<ArrayList<OrderEntity>>

    suspend fun getAllSymbolCategories(): Resource<ArrayList<SymbolCategoryEntity>>
}
