/*
 * Decides whether the user has already been told about trading deposits and posts the outcome to
 * topupPopupState. A locally stored flag short-circuits to Success(true) with no server call.
 * Otherwise it posts a loading state and waits for the server status. A successful answer also
 * sets the local flag.
 */
package autocopy

import app.extensions.setLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import naga.api.Resource
import app.security.isInvestDepositInformed
import app.data.repository.checkTradingDepositPopupStatus

suspend fun AutocopyDetailsViewModel.checkTopupPopupExplanation(scope: CoroutineScope) {
    // Started lazily: only queried when the flag is not stored locally yet
    val checkPopupStatusJob = scope.async(start = CoroutineStart.LAZY) {
        val popupStatus = authRepository.checkTradingDepositPopupStatus()
        when (popupStatus) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> {
                preferenceManager.isInvestDepositInformed = true
            }
        }
        return@async popupStatus
    }

    // Cancelling a lazy job that was never started means the server query block never runs.
    val result = if (preferenceManager.isInvestDepositInformed) {
        checkPopupStatusJob.cancel()
        Resource.Success(true)
    }
    else {
        setLoadingState(topupPopupState)
        checkPopupStatusJob.await()
    }

    // Loading or Error from the server is posted unchanged, and the flag stays false, so the next
    // call queries the server again.
    topupPopupState.value = result
}
