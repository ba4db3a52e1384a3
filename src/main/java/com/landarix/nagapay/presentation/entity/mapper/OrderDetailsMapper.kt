/*
 * Converts an OrderDetailsEntity into OrderDetails, adds a symbol image URL, and replaces each
 * nullable field with a fallback. All values go to the OrderDetails constructor by position, so
 * their order here must match its parameter order.
 */
package com.landarix.nagapay.presentation.entity.mapper

import android.content.Context
import app.extensions.parseUtcDate
import app.extensions.buildSymbolImageUrl
import com.landarix.nagapay.data.entity.OrderDetailsEntity
import com.landarix.nagapay.presentation.entity.OrderDetails
import com.landarix.nagapay.presentation.entity.OrderType
import java.math.BigDecimal
import java.util.Date

class OrderDetailsMapper(
    private val context: Context
) : EntityMapper<OrderDetailsEntity, OrderDetails>() {

    override fun transform(entity: OrderDetailsEntity): OrderDetails {
        // A missing order id becomes the string "-1".
        val orderId = entity.orderId ?: "-1"
        val platformOrderId = entity.platformOrderId
        val orderType = OrderType.fromType(entity.type)
        val symbol = entity.symbol
        val symbolImageUrl = context.buildSymbolImageUrl(entity.symbol)
        val symbolName = entity.name.orEmpty()
        // A digits value of null, 0 or 1 becomes 2, while a value such as 5 is kept.
        val digits = entity.digits.takeIf { it != null && it > 1 } ?: 2
        val margin = entity.margin
        // parseUtcDate parses each timestamp with a millisecond pattern that has no zone field,
        // and a null timestamp gives Date(0), the epoch; the market open and close dates below
        // follow the same rule.
        val startDate =
            entity.createdTime?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
                ?: Date(0)
        val endDate =
            entity.closedTime?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS")
                ?: Date(0)
        val startPrice = entity.openPrice
        // A missing close price, swap, tax, commission, profit or tick value defaults to zero.
        val endPrice = entity.closePrice ?: BigDecimal.ZERO
        val lotSize = entity.volume
        val swap = entity.swap ?: BigDecimal.ZERO
        val taxes = entity.taxes ?: BigDecimal.ZERO
        val commission = entity.commission ?: BigDecimal.ZERO
        val isClosed = entity.isClosed
        val isMarketOpen = entity.isMarketOpen ?: false
        val nextMarketOpenDate = entity.nearestOpening?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0)
        val nextMarketCloseDate = entity.nearestClosing?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0)
        val profit = entity.profit ?: BigDecimal.ZERO
        val tickValue = entity.tickValue ?: BigDecimal.ZERO
        // Unlike the amounts around it, a missing lotSize defaults to ONE, not zero.
        val lots = entity.lotSize ?: BigDecimal.ONE
        val point = entity.point ?: 0f
        val isAutocopy = entity.isCopied ?: false
        // The signal user id and name become empty strings when null.
        val userId = entity.signalUserId.orEmpty()
        val userName = entity.signalUserName.orEmpty()

        return OrderDetails(
            orderId,
            platformOrderId,
            orderType,
            symbol,
            symbolImageUrl,
            symbolName,
            digits,
            margin,
            startDate,
            endDate,
            startPrice,
            endPrice,
            lotSize,
            swap,
            taxes,
            commission,
            isClosed,
            isMarketOpen,
            nextMarketOpenDate,
            nextMarketCloseDate,
            profit,
            tickValue,
            lots,
            point,
            isAutocopy,
            userId,
            userName
        )
    }
}
