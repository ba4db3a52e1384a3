/*
 * Maps a symbol's statistics from the server entity: description, favourite flag, daily to annual
 * performance percentages and market hours.
 */
package com.landarix.nagapay.presentation.entity.mapper

import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.SymbolStatisticsEntity
import com.landarix.nagapay.presentation.entity.SymbolStatistics
import java.util.Date

class SymbolStatisticsMapper : EntityMapper<SymbolStatisticsEntity, SymbolStatistics>() {

    /**
     * The fallback to the plain description applies only to null, so an empty translated
     * description still wins. Times are parsed as UTC with milliseconds, and the percentages pass
     * through unchanged.
     */
    override fun transform(entity: SymbolStatisticsEntity): SymbolStatistics {
        // The translated description wins over the plain one. Missing market times become Date(0)
        // and a missing market flag false.
        return SymbolStatistics(
            isFavorite = entity.isFavorite,
            description = entity.symbolDescriptionTranslated ?: entity.symbolDescription.orEmpty(),
            dailyPercent = entity.performanceDailyPercent,
            weeklyPercent = entity.performanceWeeklyPercent,
            monthlyPercent = entity.performanceMonthlyPercent,
            annualPercent = entity.performanceAnnualPercent,
            isMarketOpen = entity.isMarketOpen ?: false,
            nearestOpening = entity.nearestOpening?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0),
            nearestClosing = entity.nearestClosing?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0)
        )
    }
}
