/*
 * Backs the send-transfer screen: it loads the card balance into balance as soon as it is created,
 * and sendMoney submits a bank payment to the recipient from the navigation arguments, publishing
 * the result through events.
 */
package transfer

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.data.entity.request.BankPaymentRequest
import com.landarix.nagapay.presentation.entity.Currency
import java.math.BigDecimal
import naga.api.Resource

class SendTransferViewModel(
        private val userManager: UserManager,
        private val payRepository: CloudSourceHolder,
        private val cardRepository: CardRepository
) : BaseViewModel() {

    /**
     * Resolved lazily on first use, so the recipient is read only when sendMoney's block runs.
     */
    private val navArgs by NavArgsLazy(SendTransferFragmentArgs::class, ArgumentsProvider(this))

    val currency: Currency
        get() = userManager.currentUser().contisData.currency

    val events = SingleLiveEvent<Resource<Unit>>()
    val balance = MutableLiveData<Resource<BigDecimal>>()

    init {
        executeFlow(balance) {
            cardRepository.getBalance()
        }
    }

    /**
     * The amount is sent as plain decimal text, e.g. 1E+3 becomes 1000, and the description is
     * trimmed.
     */
    fun sendMoney(amount: BigDecimal, description: String) =
            executeFlow(events) {
                payRepository.cloudDataSource.bankPayment(
                    navArgs.recipient.id,
                    BankPaymentRequest(amount.toPlainString(), description.trim())
                )
            }
}
