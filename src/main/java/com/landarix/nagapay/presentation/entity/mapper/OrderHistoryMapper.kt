/*
 * Converts an OrderHistoryEntity into OrderHistory, works out profit as a percentage of margin,
 * and marks an order as copied when its signal user is not the current user from UserManager.
 */
package com.landarix.nagapay.presentation.entity.mapper

import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.OrderHistoryEntity
import com.landarix.nagapay.presentation.entity.CryptoCurrency
import com.landarix.nagapay.presentation.entity.OrderHistory
import com.landarix.nagapay.presentation.entity.OrderType
import app.extensions.divideFiat
import app.user.UserManager
import java.math.BigDecimal

class OrderHistoryMapper (
    private val userManager: UserManager,
) : EntityMapper<OrderHistoryEntity, OrderHistory>() {

    override fun transform(entity: OrderHistoryEntity): OrderHistory {
        val orderID = entity.orderID
        val type = OrderType.fromType(entity.type)
        val profit = entity.profit
        val margin = entity.margin
        // A symbolDigits value of 1 or less becomes 2.
        val digits = if (entity.symbolDigits > 1) entity.symbolDigits else 2
        val openPrice = entity.openPrice
        val closePrice = entity.closePrice
        val terminalId = entity.terminalId
        val chartCurrency = CryptoCurrency.anyCurrencyFromCode(entity.terminalCurrency)
        val symbolName = entity.symbolName
        // closeTime is non-null here, so it is parsed directly with the same pattern the other
        // order mappers use.
        val date = entity.closeTime.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
        // divideFiat divides 100 by margin and the result is multiplied into profit: if divideFiat
        // gives 2 for a margin of 50, a profit of 5 yields 10.
        val percentChange = entity.profit.multiply(BigDecimal(100).divideFiat(entity.margin))
        // getCurrentUser is called once per entity, and any mismatch between the signal user id
        // and the current user id counts as copied.
        val isAutocopy = entity.signalUserId != userManager.getCurrentUser().userId

        val result = OrderHistory(orderID,
            orderType = type,
            profit = profit,
            margin = margin,
            digits = digits,
            openPrice = openPrice,
            closePrice = closePrice,
            terminalId = terminalId,
            currency = chartCurrency,
            symbolName = symbolName,
            closeTime = date,
            profitPercent = percentChange,
            isCopied = isAutocopy
        )

        return result
    }
}
