/*
 * Reloads the account list, picks the account whose terminalId equals that of the argument
 * account, and copies its balance into the shared account object. first throws
 * NoSuchElementException when no account matches.
 */
package app.invest.assetbuysell

import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource

suspend fun AssetBuySellViewModel.loadTradingAccount(): Resource<TradingAccount> {
    val resource: Resource<TradingAccount> = when (val accounts = tradingRepository.getCaltaNex()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(accounts.error)
        is Resource.Success -> Resource.Success(
            tradingAccountMapper.transform(accounts.data)
                .first { it.terminalId == tradingAccount.terminalId }
        )
    }
    // Only a successful load updates the balance; on Loading or Error the old balance stays.
    if (resource is Resource.Success) {
        tradingAccount.balance = resource.data.balance
    }
    return resource
}
