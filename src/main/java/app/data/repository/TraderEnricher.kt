/*
 * Loads a trader by id. When the advisor-info call for the same id also succeeds, it copies
 * profit, funds managed, follow settings, minimum amount, autocopiers, currency and badge details
 * onto the trader entity. The trader Resource is returned in every case and is mutated in place on
 * success.
 */
package app.data.repository

import app.extensions.getSuccessData
import app.extensions.isSuccess
import com.landarix.nagapay.data.entity.AdvisorInfoEntity
import com.landarix.nagapay.data.entity.TraderEntity
import naga.api.Resource

class TraderEnricher(val repository: TradingRepository, val traderId: String) {
    suspend operator fun invoke(): Resource<TraderEntity> {
        var traderResource: Resource<TraderEntity> = repository.cloudDataSource.getTrader(traderId)
        // Advisor info is fetched whatever the trader call returned. A failure in either call
        // leaves the trader untouched.
        var resource: Resource<AdvisorInfoEntity> = repository.cloudDataSource.getAdvisorInfo(traderId)
        if (traderResource.isSuccess() && resource.isSuccess()) {
            var advisorInfoEntity: AdvisorInfoEntity = resource.getSuccessData()
            traderResource.getSuccessData().profit = advisorInfoEntity.profitGenerated
            traderResource.getSuccessData().fundsManaged = advisorInfoEntity.fundsManaged
            traderResource.getSuccessData().followAmount = advisorInfoEntity.followAmount
            traderResource.getSuccessData().followPercent = advisorInfoEntity.followPercent
            traderResource.getSuccessData().minAmount = advisorInfoEntity.minimalAmounts
            traderResource.getSuccessData().autocopiers = advisorInfoEntity.autocopiers
            traderResource.getSuccessData().currency = advisorInfoEntity.currency
            // A missing badge sets both the badge URL and the title to null.
            traderResource.getSuccessData().badgeUrl = advisorInfoEntity.badge?.imageUrl
            traderResource.getSuccessData().badgeTitle = advisorInfoEntity.badge?.title
        }
        return traderResource
    }

}
