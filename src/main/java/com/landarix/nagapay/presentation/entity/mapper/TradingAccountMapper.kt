package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import com.landarix.nagapay.data.entity.TradingAccountEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.math.BigDecimal

class TradingAccountMapper(
    private val context: Context
) : EntityMapper<TradingAccountEntity, TradingAccount>() {

    override fun transform(entity: TradingAccountEntity): TradingAccount {
        // An account without a custom name is shown under its login. Rates the server left out (or
        // sent as non-numbers) become zero; a missing balance is zero. Type "R" is a real account.
        return TradingAccount(
            customName = entity.customName ?: entity.login,
            terminalId = entity.terminalId,
            brokerServerId = entity.brokerServerId,
            login = entity.login,
            leverage = entity.leverage.orEmpty(),
            rateEur = entity.rateEur?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            rateUsd = entity.rateUsd?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            rateGbp = entity.rateGbp?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            ratePln = entity.ratePln?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
            isReal = entity.type == "R",
            currency = Currency.fromCode(entity.currency),
            balance = entity.balance ?: BigDecimal.ZERO
        )
    }
}
