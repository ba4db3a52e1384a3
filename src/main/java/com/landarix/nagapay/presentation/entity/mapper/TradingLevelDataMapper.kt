/*
 * Maps the user's suitability scores from the server to a trading level, reassessment flag, last
 * KYC date and accepted risks.
 */
package com.landarix.nagapay.presentation.entity.mapper

import app.extensions.parseUtcDate
import com.landarix.nagapay.data.entity.SuitabilityScoresEntity
import com.landarix.nagapay.presentation.entity.TradingLevelData
import com.landarix.nagapay.presentation.entity.UserLevel
import java.util.Date

class TradingLevelDataMapper : EntityMapper<SuitabilityScoresEntity, TradingLevelData>() {

    /**
     * The score is resolved once, so the stored score and the derived level always agree; for
     * example a null score gives 0.0 for both.
     */
    override fun transform(entity: SuitabilityScoresEntity): TradingLevelData {
        // No score counts as 0, the beginner level. A missing KYC date becomes Date(0) and missing
        // accepted risks false.
        val score = entity.suitabilityScore ?: 0.0
        return TradingLevelData(
            suitabilityScore = score,
            isReassessmentRequired = entity.isReassessmentRequired,
            userLevel = UserLevel.fromScore(score),
            lastKycDate = entity.lastKycDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss.SSS") ?: Date(0),
            acceptedRisks = entity.acceptedRisks ?: false
        )
    }
}
