package app.galnevan

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Regulation
import com.landarix.nagapay.presentation.entity.TradingStatus
import com.landarix.nagapay.presentation.entity.UserLevel
import app.extensions.isSuccess
import app.extensions.setLoadingState

// Performs upgradeUser call, processes kycCompleteState accordingly.
// For the global regulation or when inactive users are included the user is upgraded directly,
// otherwise only after the reloaded suitability scores show an advanced user.
// Posts false when the user is not advanced, true after a successful upgrade.
internal suspend fun GalneVanViewModel.upgradeUser() {
    kycCompleteState.setLoadingState()
    val response: Resource<Unit>
    // These paths upgrade without checking suitability scores first.
    if (regulation == Regulation.GLOBAL || includeInactive) {
        response = profileRepository.dataSource.upgradeUser()
        if (response is Resource.Loading || response is Resource.Error) {
            //do nothing
        } else if (response is Resource.Success) {
            userManager.galneVan.setTradingStatus(TradingStatus.APPROVED)
            // Clears the inactive flag in the stored data without reloading scores.
            if (includeInactive) {
                userManager.galneVan.setTradingLevelData(
                    userManager.galneVan.tradingLevelData.copy(
                        isReassessmentRequired = false
                    )
                )
            }
        }
    } else {
        val scoreResponse = profileRepository.dataSource.getSuitabilityScores()
        if (scoreResponse is Resource.Loading || scoreResponse is Resource.Error) {
            //do nothing
        } else if (scoreResponse is Resource.Success) {
            userManager.galneVan.setTradingLevelData(tradingLevelDataMapper.transform(scoreResponse.value))
        }

        // A failed score response is treated as Resource.Error, and the stored level data is left
        // unchanged.
        if (!scoreResponse.isSuccess) {
            kycCompleteState.value = Resource.Error((scoreResponse as Resource.Error).error)
            return
        }

        // Any level other than ADVANCED posts false and never calls upgradeUser.
        if (userManager.galneVan.tradingLevelData.userLevel != UserLevel.ADVANCED) {
            kycCompleteState.value = Resource.Success(false)
            return
        }

        response = profileRepository.dataSource.upgradeUser()
        if (response is Resource.Loading || response is Resource.Error) {
            //do nothing
        } else if (response is Resource.Success) {
            userManager.galneVan.setTradingStatus(TradingStatus.APPROVED)
        }
    }
    // Both branches reach here with the upgrade response; success maps to true.
    kycCompleteState.value = when (response) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(response.error)
        is Resource.Success -> Resource.Success(true)
    }
}
