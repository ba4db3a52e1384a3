/*
 * Reloads and maps the trading accounts, then swaps in the one whose terminalId matches the
 * current tradingAccount. loadFullTradingAccount runs this through execute.
 */
package app.tradingaccount

import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource

suspend fun TradingAccountViewModel.loadTradingAccount(): Resource<TradingAccount> {
    return when (val result = tradingRepository.getCaltaNex()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(result.error)
        is Resource.Success -> {
            val caltaNex = tradingAccountMapper.transform(result.data)
            // first throws NoSuchElementException when no mapped account has the current
            // terminalId, so tradingAccount must already be set.
            tradingAccount = caltaNex.first { (it.terminalId == tradingAccount.terminalId) }
            Resource.Success(tradingAccount)
        }
    }
}

/** Loads the account again into tradingAccountLiveData (the screen's balance refresh). */
fun TradingAccountViewModel.loadFullTradingAccount() = execute(tradingAccountLiveData) { loadTradingAccount() }
