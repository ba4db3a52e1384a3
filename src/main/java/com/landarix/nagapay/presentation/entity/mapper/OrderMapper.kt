/*
 * Converts an OrderEntity into an Order, gives nullable numbers defaults, and passes everything to
 * the Order constructor by position; the currency is always Currency.NONE whatever the entity
 * holds.
 */
package com.landarix.nagapay.presentation.entity.mapper

import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.OrderEntity
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.Order
import com.landarix.nagapay.presentation.entity.OrderType
import java.math.BigDecimal

class OrderMapper : EntityMapper<OrderEntity, Order>() {

    override fun transform(entity: OrderEntity): Order {
        val orderId = entity.orderId
        val orderType = OrderType.fromType(entity.orderType)
        val cryptoCurrency = Currency.NONE
        val symbol = entity.symbol
        val symbolName = entity.name.orEmpty()
        // A digits value of null, 0 or 1 becomes 2.
        val digits = (entity.digits?.takeIf { it > 1 } ?: 2)
        val margin = entity.margin ?: BigDecimal.ZERO
        val openDate = entity.createdTime.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
        val profit = entity.openProfit ?: BigDecimal.ZERO
        // A missing average open price defaults to ONE rather than zero.
        val avgOpenPrice = entity.avgOpenPrice ?: BigDecimal.ONE
        // quantity and lotSize are narrowed to Float, with 0 when null; lotSize feeds priceStep
        // and point feeds minLotSize as the names stand, and point defaults to 1f.
        val volume = entity.quantity?.toFloat() ?: 0F
        val tickValue = entity.tickValue ?: BigDecimal.ZERO
        val priceStep = entity.lotSize?.toFloat() ?: 0F
        val minLotSize = entity.point ?: 1f
        val isAutocopy = entity.isCopied ?: false
        return Order(
            orderId,
            orderType,
            cryptoCurrency,
            symbol,
            symbolName,
            digits,
            margin,
            openDate,
            profit,
            avgOpenPrice,
            volume,
            tickValue,
            priceStep,
            minLotSize,
            isAutocopy
        )
    }
}
