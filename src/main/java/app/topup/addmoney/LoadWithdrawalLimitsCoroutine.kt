/*
 * Fetches withdrawal limits for one account id from the card data source and returns that result
 * unchanged.
 */
package app.topup.addmoney

import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest

suspend fun AddMoneyViewModel.loadWithdrawalLimitsCoroutine(accountId: String) =
    cardRepository.cloudDataSource.getWithdrawalLimits(
        WithdrawalLimitsRequest(accountId)
    )
