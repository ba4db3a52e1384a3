/*
 * Runs the risk-acceptance flow as three repository calls in order: accept risks, upgrade the
 * user, then fetch suitability scores. Each call runs only after the previous one succeeded. Every
 * outcome goes to kycCompleteState, and trading status and level data are written to userManager
 * along the way.
 */
package app.galnevan

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.UserLevel
import app.extensions.isSuccess
import app.extensions.setLoadingState

// Accepts the risks, upgrades the user and reloads the suitability scores.
// Posts false only when the user is a beginner and forceUpgrade is not set, otherwise true.
internal suspend fun GalneVanViewModel.acceptRisks(forceUpgrade: Boolean) {
    kycCompleteState.setLoadingState()
    val acceptRisksResponse = profileRepository.dataSource.acceptRisks(forceUpgrade)
    if (!acceptRisksResponse.isSuccess) {
        kycCompleteState.value = Resource.Error((acceptRisksResponse as Resource.Error).error)
        return
    }
    val upgradeResponse = profileRepository.dataSource.upgradeUser()
    // Trading status becomes APPROVED only on success; an error is reported by the check just
    // below.
    when (upgradeResponse) {
        is Resource.Loading, is Resource.Error -> {
            //do nothing
        }
        is Resource.Success -> userManager.galneVan.setTradingStatus(TradingStatus.APPROVED)
    }
    if (!upgradeResponse.isSuccess) {
        kycCompleteState.value = Resource.Error((upgradeResponse as Resource.Error).error)
        return
    }
    val scoreResponse = profileRepository.dataSource.getSuitabilityScores()
    val approved: Resource<Boolean> = when (scoreResponse) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(scoreResponse.error)
        is Resource.Success -> {
            // The mapped scores are stored before the next line reads userLevel back from
            // userManager, so the result reflects these fresh scores.
            userManager.galneVan.setTradingLevelData(tradingLevelDataMapper.transform(scoreResponse.value))
            Resource.Success(
                forceUpgrade || userManager.galneVan.tradingLevelData.userLevel != UserLevel.BEGINNER
            )
        }
    }
    // A loading or error score response is published as the same kind of state.
    kycCompleteState.value = approved
}
