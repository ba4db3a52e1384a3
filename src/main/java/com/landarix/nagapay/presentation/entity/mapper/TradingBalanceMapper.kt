/*
 * Maps a trading balance from the server entity into its currency and live balance.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.TradingBalanceEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingBalance
import java.math.BigDecimal

/**
 * The currency code is resolved through Currency.fromCode.
 */
class TradingBalanceMapper : EntityMapper<TradingBalanceEntity, TradingBalance>() {

    // A missing live balance is zero.
    override fun transform(entity: TradingBalanceEntity): TradingBalance =
        TradingBalance(Currency.fromCode(entity.currency), entity.liveBalance ?: BigDecimal.ZERO)
}
