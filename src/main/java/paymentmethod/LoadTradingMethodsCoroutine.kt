/*
 * Fetches trading accounts through the view model's repository and mapper. Loading and Error
 * results are re-wrapped for the list type, and Success data is mapped before it is filtered.
 */
package paymentmethod

import com.landarix.nagapay.presentation.entity.TradingAccount
import naga.api.Resource
import app.extensions.isPositive
import app.extensions.isFiat

// Keeps only fiat trading accounts with a positive balance
internal suspend fun PaymentMethodViewModel.loadTradingMethods(): Resource<List<TradingAccount>> = when (val resource = tradingRepository.getCaltaNex()) {
    is Resource.Loading -> Resource.Loading()
    is Resource.Error -> Resource.Error(resource.error)
    is Resource.Success -> {
        val accounts = tradingAccountMapper.transform(resource.data)
        val fiatAccounts = accounts.filter { account ->
            account.currency.isFiat && account.balance.isPositive()
        }
        // When no account qualifies, this is still a Success holding an empty list, not an Error.
        Resource.Success(fiatAccounts)
    }
}
