package app.pay.otp

import com.landarix.nagapay.data.entity.request.ConfirmWithdrawalRequest
import naga.api.Resource

/**
 * Sends the entered OTP with this transaction's id and returns the raw API result.
 */
suspend fun SendCryptoOTPViewModel.confirmWithdrawal(otp: String): Resource<Unit> {
    val request = ConfirmWithdrawalRequest(args.transaction.transactionId, otp)
    return payRepository.cloudDataSource.confirmWithdrawal(request)
}

/**
 * Confirms the withdrawal with the SMS code [pin]; the result goes to errorEvents, whose success
 * leads the screen on to the success page.
 */
fun SendCryptoOTPViewModel.verifyPin(pin: String) = execute(errorEvents) { confirmWithdrawal(pin) }
