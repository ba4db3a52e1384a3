package transfer

import java.math.BigDecimal

/**
 * The transfer screen's send call: pays [amount] with the reference [label] to the saved
 * recipient (sendMoney, the bank-payment request by recipient id). The recipient's names, IBAN and
 * BIC the screen passes are already stored with the recipient on the server, so they are not sent
 * again.
 */
@Suppress("UNUSED_PARAMETER")
fun SendTransferViewModel.sendBankTransfer(
    amount: BigDecimal,
    firstName: String,
    secondName: String,
    iban: String,
    bicSwift: String,
    label: String
) = sendMoney(amount, label)
