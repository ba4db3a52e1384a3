package valnoLia

import com.landarix.nagapay.data.entity.request.InternalTransferRequest
import java.math.BigDecimal

// The two requests ValnoLiaFragment starts on its view model; results go to the states it observes.

/**
 * Moves [withdrawalAmount] (in [targetCurrencyCode], the paying account's currency) from trading
 * account [fromTerminalId] to [toTerminalId]; the result lands in transactionState.
 */
fun ValnoLiaViewModel.doTransfer(
    toTerminalId: String,
    fromTerminalId: String,
    withdrawalAmount: BigDecimal,
    targetCurrencyCode: String
) = execute(transactionState) {
    tradingRepository.cloudDataSource.internalTransferTransaction(
        InternalTransferRequest(
            amount = withdrawalAmount.toPlainString(),
            currency = targetCurrencyCode,
            fromId = fromTerminalId,
            toId = toTerminalId
        )
    )
}

/** Loads the withdrawal limits of the paying account into withdrawalLimitsState. */
@Suppress("FunctionName")
fun ValnoLiaViewModel.LoadWithdrawalLimits(terminalId: String) =
    execute(withdrawalLimitsState) { loadWithdrawalLimits(terminalId) }
