/*
 * Groups one snapshot of changing trading figures, such as margin, equity, credit and balance,
 * under a single currency.
 */
package com.landarix.nagapay.presentation.entity

import java.math.BigDecimal

data class TradingAccountDynamicData(
    val floatingProfit: BigDecimal,
    val margin: BigDecimal,
    val freeMargin: BigDecimal,
    val equity: BigDecimal,
    val balance: BigDecimal,
    val credit: BigDecimal,
    val currency: Currency

)
