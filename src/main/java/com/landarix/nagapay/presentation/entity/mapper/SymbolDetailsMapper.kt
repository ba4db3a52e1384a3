/*
 * Maps a symbol's trading details from the server entity, copying the lot limits, margin and
 * market flags unchanged.
 */
package com.landarix.nagapay.presentation.entity.mapper

import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.SymbolDetailsEntity
import com.landarix.nagapay.presentation.entity.SymbolDetails
import java.util.Date

class SymbolDetailsMapper : EntityMapper<SymbolDetailsEntity, SymbolDetails>() {

    /**
     * Date(0) is the epoch, so a missing market time reads as that instant rather than as null;
     * for example digits 5 stay 5, while digits 1 become 2.
     */
    override fun transform(entity: SymbolDetailsEntity): SymbolDetails {
        // Digits of null, 0 or 1 become 2. Missing market times become Date(0).
        return SymbolDetails(
            symbol = entity.symbol,
            symbolName = entity.symbolName,
            margin = entity.margin,
            digits = entity.digits?.takeIf { it > 1 } ?: 2,
            lotMin = entity.lotMin,
            lotMax = entity.lotMax,
            lotStep = entity.lotStep,
            isBuyOnly = entity.isBuyOnly,
            isMarketOpen = entity.isMarketOpen,
            nearestOpening = entity.nearestMarketOpening?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0),
            nearestClosing = entity.nearestMarketClosing?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0)
        )
    }
}
