/*
 * Holds one closed order's type, profit, margin, prices, symbol, currency and close time as
 * read-only values, and takes part in TypedItem lists with a fixed type.
 */
package com.landarix.nagapay.presentation.entity

import app.ui.shared.TypedItem
import java.math.BigDecimal
import java.util.Date

class OrderHistory (
    val orderID: String,

    val orderType: OrderType,

    val profit: BigDecimal,

    val margin: BigDecimal,

    val digits: Int,

    val openPrice: BigDecimal,

    val closePrice: BigDecimal,

    val terminalId: String,

    val currency: Currency,

    val symbolName: String,

    val closeTime: Date,

    val profitPercent: BigDecimal,

    val isCopied: Boolean
    )
    : TypedItem {

    /**
     * Always 0, whatever the order's fields hold.
     */
    override val type: Int
        get() {
            return 0
        }

}
