package listeners

import android.view.View
import com.landarix.nagapay.data.entity.request.CryptoViaUserIdRequest
import com.landarix.nagapay.data.entity.request.SendMoneyRequest
import com.landarix.nagapay.presentation.entity.Transaction
import com.landarix.nagapay.presentation.pay.sendMoney.SendMoneyFragment
import naga.api.Resource

/**
 * Continue button of the send-money screen (enabled only for a valid amount with its fee loaded).
 * A fiat account sends the amount to the contact at once, with the note and, when the currencies
 * differ, the id of the exchange rate shown; the result goes to sendMoneyResult (success screen).
 * A crypto wallet starts a wallet-to-wallet transfer confirmed by SMS code; the pending transaction
 * goes to transactionResult (code screen).
 */
class SendClickListener(private val fragment: SendMoneyFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.createViewModel()
        val account = fragment.paymentAccount
        val contact = fragment.navArgs.contact
        val amount = fragment.binding.youPay.getMoneyAmount().toPlainString()
        val note = fragment.binding.reference.text
        if (account.currency.isFiat()) {
            val rateId = if (viewModel.isCurrencyDifferent()) viewModel.exchangeRateId else null
            viewModel.execute(viewModel.sendMoneyResult) {
                when (val result = viewModel.payRepository.cloudDataSource.sendMoney(
                    SendMoneyRequest(contact.userId, amount, note, rateId, account.currency.code)
                )) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(result.error)
                    is Resource.Success -> Resource.Success(viewModel.sendMoneyTransactionMapper.transform(result.data))
                }
            }
        } else {
            viewModel.execute(viewModel.transactionResult) {
                when (val result = viewModel.payRepository.cloudDataSource.sendCryptoViaUserId(
                    CryptoViaUserIdRequest(
                        userId = contact.userId,
                        amount = amount,
                        isFeeInNgc = false,
                        currencyCode = account.currency.code,
                        terminalId = account.accountId,
                        note = note
                    )
                )) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(result.error)
                    is Resource.Success -> Resource.Success(
                        Transaction(result.data.cryptoResultEntity.systemData.transactionId)
                    )
                }
            }
        }
    }
}
