/*
 * Requests a card top-up for the given amount and, on success, maps the response to a TopUpViaCard
 * carrying the payment URL, the view model's account currency and the same amount.
 */
package app.topup.addmoney

import com.landarix.nagapay.data.entity.request.TopUpRequest
import com.landarix.nagapay.presentation.entity.TopUpViaCard
import naga.api.Resource
import java.math.BigDecimal

class TopUpViaCardSuspend(
    private val viewModel: AddMoneyViewModel,
    private val amount: BigDecimal
) {
    suspend operator fun invoke() : Resource<TopUpViaCard> {
        val result = viewModel.cardRepository.cloudDataSource.topUpViaCard(TopUpRequest(
            amount = amount
        ))

        // Loading and Error are rebuilt rather than returned as they are, because the returned
        // Resource has a different type parameter.
        return when (result) {
            is Resource.Loading -> Resource.Loading()
            is Resource.Error -> Resource.Error(result.exception)
            is Resource.Success -> {
                Resource.Success(
                    data = TopUpViaCard(
                        paymentUrl = result.data.url,
                        currency= viewModel.args.account.currency,
                        amount=amount
                    )
                )
            }
        }
    }
}
