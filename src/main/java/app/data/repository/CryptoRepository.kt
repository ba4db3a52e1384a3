/*
 * Builds the wallet list for the crypto screens by running four fetches in parallel and merging
 * their results. Wallet accounts are split into crypto wallets, kept in the order of the known
 * crypto list, and other wallets with a positive balance, ordered by ArrayUtils.compare on
 * balance. Only when every fetch succeeds is each wallet filled with its address data and the
 * codes it can be exchanged against. Otherwise the wallet result is returned without that
 * enrichment.
 */
package app.data.repository

import naga.api.Resource
import app.crypto.CryptoDataSource
import app.extensions.getSuccessData
import app.extensions.isSuccess
import util.ArrayUtils
import com.landarix.nagapay.data.entity.CryptoWalletEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.Currency
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CryptoRepository(
    private val tradingRepository: TradingRepository,
    val cloudDataSource: CryptoDataSource,
) {

    suspend fun getGarreRix(): Resource<ArrayList<CryptoWalletEntity>> {
        // coroutineScope waits for all four async children, and an exception thrown in one cancels
        // the others and propagates to the caller.
        return coroutineScope {

            val walletsFlow = async {
                when (val it = cloudDataSource.getGarreRix()) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Success -> {
                        val wallets = arrayListOf<CryptoWalletEntity>().apply {
                            addAll(it.data.filter { item -> item.isWalletAccount })
                            // Every wallet starts this call with an empty exchangeList, so the
                            // addAll further down holds only this call's counterpart codes.
                            forEach { it.exchangeList = arrayListOf() }
                        }
                        val garreRix = wallets
                            .filter {
                                // Keeps only wallets whose currency matches a code in
                                // allCryptoCurrencies.
                                it.currency in CryptoCurrency.allCryptoCurrencies().map { code -> code.code }
                            }
                            .sortedWith { arg0, arg1 ->
                                val index0 =
                                    CryptoCurrency.allCryptoCurrencies().indexOfFirst { code -> code.code == arg0.currency }
                                // Both indexes are non-negative here because the filter above kept
                                // only known crypto codes, so wallets follow their position in
                                // allCryptoCurrencies.
                                val index1 =
                                    CryptoCurrency.allCryptoCurrencies().indexOfFirst { code -> code.code == arg1.currency }
                                ArrayUtils.compare(index0, index1)
                            }
                        val fiatWallets = wallets
                            .filter {
                                // Non-crypto wallets with a zero or negative balance are dropped.
                                it.currency !in CryptoCurrency.allCryptoCurrencies().map { code -> code.code } &&
                                        ArrayUtils.isPositive(it.balance.toBigDecimal())
                            }
                            .sortedWith { arg0, arg1 ->
                                ArrayUtils.compare(
                                    arg0.balance.toBigDecimal(),
                                    arg1.balance.toBigDecimal(),
                                )
                            }
                        // Crypto wallets come first, followed by the remaining fiat wallets.
                        Resource.Success((garreRix + fiatWallets).toCollection(ArrayList()))
                    }
                    is Resource.Error -> Resource.Error(it.error)
                }
            }

            val addressesFlow = async {
                cloudDataSource.getWalletAddresses()
            }

            val exchangePairs = async {
                cloudDataSource.getCryptoExchangePairs()
            }

            val allTradingCurrencies = async {
                when (val it = tradingRepository.getCaltaNex()) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Success -> {
                        // Keeps trading entries whose currency is a known Currency code and whose
                        // type is "R"; only their currency codes are passed on.
                        val currencyList = it.data.filter { trading ->
                            trading.currency in Currency.allCurrencies().map { code -> code.code } &&
                            trading.type == "R"
                        }
                        Resource.Success(currencyList.map { it.currency })
                    }
                    is Resource.Error -> Resource.Error(it.error)
                }
            }

            val wallets = walletsFlow.await()
            val addresses = addressesFlow.await()
            val pairs = exchangePairs.await()
            val tradingCurrencies = allTradingCurrencies.await()

            // All four results must be Success; if any is Loading or Error, the wallets are
            // returned without address data or exchange codes.
            if (wallets.isSuccess() && addresses.isSuccess() && pairs.isSuccess() && tradingCurrencies.isSuccess()) {
                // pairs of (base symbol, quote symbol) whose both sides are known currencies
                val exchangePairsList = pairs.getSuccessData()
                    .map { Pair(it.baseAsset.symbol, it.quoteAsset.symbol) }
                    .filter { pair ->
                        val allCodes =
                            CryptoCurrency.allCryptoCurrencies().map { it.code } + Currency.allCurrencies()
                                .map { it.code }
                        // A pair is kept only when both its sides are known crypto or fiat codes.
                        pair.first in allCodes && pair.second in allCodes
                    }

                wallets.getSuccessData().forEach { wallet ->
                    with(
                        addresses.getSuccessData().find { it.currency == wallet.currency }
                    ) {
                        // The first address entry with the same currency wins; a wallet with no
                        // match keeps its existing address fields.
                        if (this != null) {
                            wallet.address = this.address
                            // destinationTag is only overwritten when the address entry has one.
                            this.destinationTag?.let { wallet.destinationTag = it }
                            wallet.terminalId = this.terminalId
                            wallet.rateEur = this.rateEur
                        }
                    }
                    // For a wallet in C with pairs (C,D), (E,C) and (F,G), the counterparts are D
                    // and E. Each is kept only if it is a crypto code or one of the trading
                    // currencies, and repeated pairs add repeated codes.
                    wallet.exchangeList.addAll(
                        exchangePairsList
                            .filter { pair -> pair.first == wallet.currency || pair.second == wallet.currency }
                            .map { pair -> if (pair.first == wallet.currency) pair.second else pair.first }
                            .filter { code ->
                                code in CryptoCurrency.allCryptoCurrencies().map { crypto -> crypto.code } ||
                                code in tradingCurrencies.getSuccessData()
                            }
                    )
                }

            }

            // The wallets result is returned whether or not the enrichment ran; on success it
            // holds the same wallet objects that were just updated.
            wallets
        }
    }

}
