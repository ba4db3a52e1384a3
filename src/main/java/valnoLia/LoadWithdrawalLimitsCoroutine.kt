/*
 * Fetches one card's withdrawal limits from the card repository's cloud data source.
 */
package valnoLia

import com.landarix.nagapay.data.entity.request.WithdrawalLimitsRequest

suspend fun ValnoLiaViewModel.loadWithdrawalLimits(cardId: String) =
    cardRepository.cloudDataSource.getWithdrawalLimits(WithdrawalLimitsRequest(cardId))
