/*
 * Sends an internal transfer between two trading accounts, both identified by terminal id and
 * priced in the source account's currency.
 */
package valnoLia

import com.landarix.nagapay.data.entity.request.InternalTransferRequest
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.math.BigDecimal

/**
 * toPlainString avoids exponent notation, so 1E+3 is sent as "1000".
 */
suspend fun ValnoLiaViewModel.performExchangeTransaction(
    amount: BigDecimal,
    fromTradingAccount: TradingAccount,
    toTradingAccount: TradingAccount
) = tradingRepository.cloudDataSource.internalTransferTransaction(
    InternalTransferRequest(
        amount = amount.toPlainString(),
        currency = fromTradingAccount.currency.code,
        fromId = fromTradingAccount.terminalId,
        toId = toTradingAccount.terminalId
    )
)
