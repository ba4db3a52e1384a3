/*
 * Maps an account's live figures (floating profit, margin, free margin, equity, balance and
 * credit) from the server entity.
 */
package com.landarix.nagapay.presentation.entity.mapper

import com.landarix.nagapay.data.entity.TradingAccountDynamicDataEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.TradingAccountDynamicData

class TradingAccountDynamicDataMapper :
    EntityMapper<TradingAccountDynamicDataEntity, TradingAccountDynamicData>() {

    /**
     * Every figure is copied unchanged, and only the currency code is resolved through
     * Currency.fromCode.
     */
    override fun transform(entity: TradingAccountDynamicDataEntity): TradingAccountDynamicData =
        TradingAccountDynamicData(
            floatingProfit = entity.floatingProfit,
            margin = entity.margin,
            freeMargin = entity.freeMargin,
            equity = entity.equity,
            balance = entity.balance,
            credit = entity.credit,
            currency = Currency.fromCode(entity.currency)
        )
}
