/*
 * Wraps trading API calls, maps their Resource results and fills in symbol data from a shared
 * in-memory list of terminal symbols. The list is filled by createBrokerSession once a broker
 * session succeeds. Orders, favorites, popular symbols and symbol details look up matches in that
 * list, so calling them before it is filled leaves those fields null (an order's name becomes "").
 * getCaltaNex runs two requests at the same time and copies currency rates from the second result
 * onto the accounts of the first.
 */
package app.data.repository

import naga.api.Resource
import app.datasource.trading.TradingApi
import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.AutocopyUserEntity
import com.landarix.nagapay.data.entity.BrokerSessionEntity
import com.landarix.nagapay.data.entity.CryptoWalletAddressesEntity
import com.landarix.nagapay.data.entity.FavoriteGroupedSymbolsEntity
import com.landarix.nagapay.data.entity.OrderEntity
import com.landarix.nagapay.data.entity.PopularSymbolEntity
import com.landarix.nagapay.data.entity.SymbolChartEntity
import com.landarix.nagapay.data.entity.SymbolDetailsEntity
import com.landarix.nagapay.data.entity.SymbolTerminalEntity
import com.landarix.nagapay.data.entity.TradingAccountEntity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TradingRepository(
    val cloudDataSource: TradingApi
) {
    /**
     * Shared cache of terminal symbols. Only createBrokerSession writes to it, and the lookup
     * methods below read it by symbol code.
     */
    val symbolTerminals: ArrayList<SymbolTerminalEntity> = arrayListOf()

    /*
    Get autologin url with the header hidden; the account id is optional
     */
    suspend fun autologin(accountId: String? = null): Resource<String> {
        // Loading and Error are rebuilt rather than passed through because the result type changes
        // from the token entity to String.
        return when (val tokenResource = cloudDataSource.getAutologin(accountId)) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(tokenResource.exception)
            }
            is Resource.Success -> {
                // The flag is joined with "&", so it extends a query string that the returned URL
                // is expected to already carry.
                val url = tokenResource.data.url + "&hide_header=true"
                Resource.Success(url)
            }
        }
    }

    /*
    Create new broker session
     */
    suspend fun createBrokerSession(accountId: String): Resource<BrokerSessionEntity> {
        // Loading and Error already have the matching type, so they are returned unchanged.
        return when (val brokerSessionResource = cloudDataSource.getBrokerSession(accountId)) {
            is Resource.Loading,
            is Resource.Error -> brokerSessionResource
            is Resource.Success -> {
                val brokerSession = brokerSessionResource.data

                // Symbols are fetched only after the session succeeds. If this fetch fails, the
                // old cache is kept and the session is still returned as a success.
                val symbolTerminalResource = cloudDataSource.getSymbolTerminals()
                if (symbolTerminalResource is Resource.Success) {
                    // Clearing first makes the new list replace the cache instead of being
                    // appended to it.
                    symbolTerminals.clear()
                    symbolTerminals.addAll(symbolTerminalResource.data)
                }

                brokerSessionResource
            }
        }
    }

    /*
    Get active orders
     */
    suspend fun getActiveOrders(): Resource<List<OrderEntity>> {
        return when (val ordersResource = cloudDataSource.getOrders()) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(ordersResource.exception)
            }
            is Resource.Success -> {
                // Only orders whose type is exactly "BUY" or "SELL" are kept. All other types are
                // dropped before enrichment.
                val orders = ordersResource.data
                    .filter { order ->
                        order.orderType == "BUY" ||
                                order.orderType == "SELL"
                    }

                // For each order, the first cached symbol with an equal code is used. With no
                // match, name becomes "" and the four numeric fields become null.
                orders.forEach { order ->
                    val symbol = symbolTerminals.find { it.symbol == order.symbol }
                    order.name = symbol?.name ?: ""
                    order.tickValue = symbol?.tickValue
                    order.lotSize = symbol?.lotSize
                    order.point = symbol?.point
                    order.digits = symbol?.digits
                }

                Resource.Success(orders)
            }
        }
    }

    /*
    Get terminal symbols
     */
    suspend fun getTerminalSymbols(): Resource<ArrayList<SymbolTerminalEntity>> {
        // An empty cache triggers a network fetch, but the result is not stored here. Later calls
        // keep fetching until createBrokerSession fills the cache.
        return if (symbolTerminals.isEmpty()) {
            cloudDataSource.getSymbolTerminals()
        } else {
            Resource.Success(symbolTerminals)
        }
    }

    /*
    Get the users of all autocopies
     */
    suspend fun getAutocopies(): Resource<ArrayList<AutocopyUserEntity>> {
        return when (val resource = cloudDataSource.getAutocopies()) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(resource.exception)
            }
            is Resource.Success -> {
                // Only the users list inside the response is returned.
                Resource.Success(resource.data.users)
            }
        }
    }

    /*
    Get favorite symbols grouped
     */
    suspend fun getGroupedFavoriteSymbols(): Resource<ArrayList<FavoriteGroupedSymbolsEntity>> {
        return when (val resource = cloudDataSource.getFavoriteGroupedSymbols()) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(resource.exception)
            }
            is Resource.Success -> {
                val resourceData = resource.data
                // Walks every symbol in every group and sets its asset type, currency and digits
                // in place from the cache. Unmatched symbols get nulls.
                resourceData.forEach { favorites ->
                    favorites.grouped.forEach { symbol ->
                        val terminalSymbol = symbolTerminals.find { it.symbol == symbol.symbol }
                        symbol.assetType = terminalSymbol?.assetType
                        symbol.currency = terminalSymbol?.currency
                        symbol.digits = terminalSymbol?.digits
                    }
                }
                Resource.Success(resourceData)
            }
        }
    }

    /*
    Get popular symbols
     */
    suspend fun getPopularSymbols(): Resource<ArrayList<PopularSymbolEntity>> {
        return when (val resource = cloudDataSource.getPopularSymbols()) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(resource.exception)
            }
            is Resource.Success -> {
                val resourceData = resource.data
                resourceData.forEach { symbol ->
                    val terminalSymbol = symbolTerminals.find { it.symbol == symbol.terminalSymbol }
                    symbol.assetType = terminalSymbol?.assetType
                    symbol.currency = terminalSymbol?.currency
                }
                Resource.Success(resourceData)
            }
        }
    }

    /*
    Get symbol details
    */
    suspend fun getSymbolDetails(
        symbol: String,
        broker: String
    ): Resource<SymbolDetailsEntity> {
        return when (val resource = cloudDataSource.getSymbolDetails(symbol, broker)) {
            is Resource.Loading -> {
                Resource.Loading()
            }
            is Resource.Error -> {
                Resource.Error(resource.exception)
            }
            is Resource.Success -> {
                val resourceData = resource.data
                // Digits come from the cache, matched by the symbol argument alone. The broker
                // argument is only sent to the API.
                val symbolTerminal = symbolTerminals.find { it.symbol == symbol }
                resourceData.digits = symbolTerminal?.digits
                Resource.Success(resourceData)
            }
        }
    }

    /*
    Get symbol charts
     */
    suspend fun getSymbolCharts(
        chartSymbols: ArrayList<String>,
    ): Resource<ArrayList<SymbolChartEntity>> {
        // Passed straight through, with no cache lookup.
        return cloudDataSource.getSymbolCharts(chartSymbols)
    }

    /*
    Return trading accounts of type "R" with the rates of their currencies
     */
    suspend fun getCaltaNex(): Resource<ArrayList<TradingAccountEntity>> =
        coroutineScope {

            // Both async blocks start at once inside coroutineScope. If either one throws, the
            // scope cancels the other and the exception propagates.
            val caltaNexJob: Deferred<Resource<ArrayList<TradingAccountEntity>>> = async {
                when (val caltaNexResource = cloudDataSource.getCaltaNex()) {
                    is Resource.Loading -> {
                        Resource.Loading()
                    }
                    is Resource.Error -> {
                        Resource.Error(caltaNexResource.exception)
                    }
                    is Resource.Success -> {
                        // Keeps only accounts whose type is "R". For example, accounts of types
                        // "R", "D" and "R" leave two.
                        val caltaNex = ArrayList(
                            caltaNexResource.data.filter { tradingAccount ->
                                tradingAccount.type == "R"
                            })
                        Resource.Success(caltaNex.copyList())
                    }
                }
            }

            val addressesJob: Deferred<Resource<CryptoWalletAddressesEntity>> = async {
                cloudDataSource.getCryptoWalletAddresses()
            }

            // Both requests are awaited whatever their outcome. Only the accounts result decides
            // what is returned.
            val caltaNex = caltaNexJob.await()
            val addresses = addressesJob.await()

            // Rates are applied only when both calls succeed. If the address call fails,
            // successful accounts are returned without rates. A Loading or Error from the accounts
            // call is returned as it is.
            if (caltaNex.isSuccess() && addresses.isSuccess()) {
                val cryptoAddresses = addresses.getSuccessData<CryptoWalletAddressesEntity>()
                    .cryptos

                // First pass: each account whose currency matches an entry in cryptos gets that
                // entry's EUR rate.
                caltaNex.getSuccessData<ArrayList<TradingAccountEntity>>()
                    .forEach { tradingAccount ->
                        val cryptoAddress =
                            cryptoAddresses.find { it.currency == tradingAccount.currency }
                        cryptoAddress?.let {
                            tradingAccount.rateEur = it.rateEur
                        }
                    }

                val otherAddresses = addresses.getSuccessData<CryptoWalletAddressesEntity>()
                    .other

                // Second pass over the "other" entries runs after the crypto pass. If a currency
                // appears in both lists, the EUR rate from "other" overwrites the one set above,
                // and it also sets the USD, GBP and PLN rates.
                caltaNex.getSuccessData<ArrayList<TradingAccountEntity>>()
                    .forEach { tradingAccount ->
                        val otherAddress =
                            otherAddresses.find { it.currency == tradingAccount.currency }
                        otherAddress?.let {
                            tradingAccount.rateEur = it.rateEur
                            tradingAccount.rateUsd = it.rateUsd
                            tradingAccount.rateGbp = it.rateGbp
                            tradingAccount.ratePln = it.ratePln
                        }
                    }
            }

            // The accounts resource is returned with its entities updated in place by the two
            // passes.
            caltaNex
        }
}
