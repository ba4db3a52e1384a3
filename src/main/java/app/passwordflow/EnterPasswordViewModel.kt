/*
 * Logs in with the typed password, the stored email and an optional PIN, then reports through a
 * single-shot live event whether login succeeded, reducing the repository's resource to a Boolean.
 */
package app.passwordflow

import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import app.security.SecureSessionStore
import com.landarix.nagapay.data.entity.request.LoginRequest
import naga.api.Resource

class EnterPasswordViewModel(
    val preferenceManager: SecureSessionStore,
    val authRepository: AuthRepository
): BaseViewModel() {

    val result = SingleLiveEvent<Resource<Boolean>>()

    fun checkPassword(password: String, pin: String?) {
        execute(result) {
            authRepository.authDataSource.login(
                LoginRequest(password, preferenceManager.getEmail(), pin)
            ).let {
                // Loading and error keep their kind, and the error keeps its exception; any
                // success payload is dropped and becomes true.
                when (it) {
                    is Resource.Loading -> Resource.Loading()
                    is Resource.Error -> Resource.Error(it.exception)
                    is Resource.Success -> Resource.Success(true)
                }
            }
        }
    }

    /** [password] as typed in the field (the click hub hands over the field's text). */
    fun checkPassword(password: CharSequence?, pin: String?) = checkPassword(password?.toString().orEmpty(), pin)
}
