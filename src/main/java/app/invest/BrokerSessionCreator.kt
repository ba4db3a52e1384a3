/*
 * Opens a broker session for the account's terminal id; on success it sets the selected index from
 * the returned account id and loads the passed account's dynamic data.
 */
package app.invest

import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource

suspend fun InvestRootViewModel.createBrokerSession(account: TradingAccount): Resource<TradingAccount> {
    return tradingRepository.createBrokerSession(
        accountId = account.terminalId
    ).run {
        when (this) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(exception)
            is Resource.Success -> {
                selectedIndex = data.accountId.toInt()
                Resource.Success(account)
            }
        }
    }.also {
        // This runs after the mapping, so Loading and Error results return without loading data.
        if (it is Resource.Success) {
            getDynamicData(it.data)
        }
    }
}
