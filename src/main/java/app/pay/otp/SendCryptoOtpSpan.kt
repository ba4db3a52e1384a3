/*
 * Makes a stretch of text tappable. A tap sends the server a request for a withdrawal confirmation
 * SMS for the current transaction. The request carries the user's id and phone number, read from
 * UserManager at tap time, and the result is posted to the view model's successEvents.
 */
package app.pay.otp

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.landarix.nagapay.data.entity.request.SendConfirmWithdrawalSMSRequest
import com.landarix.nagapay.presentation.entity.NagaTransactionType
import com.landarix.nagapay.presentation.pay.otp.SendCryptoOTPFragment

class SendCryptoOtpSpan constructor(private val fragment: SendCryptoOTPFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        with(fragment.viewModel) {
            executeFlow(successEvents) {
                // Both blockchain and email send types use "crypto_email_withdrawal" as the second
                // field; any other transaction type sends an empty string there.
                val sendConfirmWithdrawalSMSRequest = SendConfirmWithdrawalSMSRequest(
                    args.transaction.transactionId,
                    when (args.transactionType) {
                        is NagaTransactionType.SendCryptoBlockChainTransactionType,
                        is NagaTransactionType.SendCryptoEmailTransactionType -> "crypto_email_withdrawal"
                        else -> ""
                    },
                    userManager.user.userId,
                    userManager.user.phoneNumber
                )
                payRepository.cloudDataSource.sendConfirmWithdrawalSms(sendConfirmWithdrawalSMSRequest)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the underline is switched off; the paint's other settings are left as they arrive.
        ds.isUnderlineText = false
    }
}
