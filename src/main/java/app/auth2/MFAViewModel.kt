/*
 * Sends a multi-factor code for verification and exposes the outcome as a one-shot event for the
 * screen to observe.
 */
package app.auth2

import app.auth.AuthSession
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import naga.api.Resource

class MFAViewModel(private val authRepository: AuthRepository, val tokenManager: AuthSession) : BaseViewModel() {
    val mfaResult = SingleLiveEvent<Resource<Unit>>()

    fun verifyMfa(code: String){
        execute(mfaResult) { authRepository.authDataSource.verifyMfa(code) }
    }
}
