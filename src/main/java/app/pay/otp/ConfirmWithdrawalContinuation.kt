package app.pay.otp

import com.landarix.nagapay.data.entity.request.ConfirmWithdrawalRequest

/**
 * Sends the entered OTP with this transaction's id and returns the raw API result.
 */
suspend fun SendCryptoOTPViewModel.confirmWithdrawal(otp: String): Any? {
    val request = ConfirmWithdrawalRequest(args.transaction.transactionId, otp)
    return payRepository.api.confirmWithdrawal(request)
}
