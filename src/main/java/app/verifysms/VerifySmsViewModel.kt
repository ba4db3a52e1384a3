package app.verifysms

import androidx.lifecycle.MutableLiveData
import app.auth.AuthSession
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.user.UserManager
import com.landarix.nagapay.data.entity.request.AuthorizeDeviceRequest
import naga.api.Resource

/**
 * Backs the SMS code screen: sends the code to the signed-in user's phone when the screen opens
 * ([state]), re-sends it after a reCAPTCHA check, and hands the typed code to the server, which
 * confirms the phone and trusts this device ([loginResult]).
 */
class VerifySmsViewModel(
    val authRepository: AuthRepository,
    val tokenManager: AuthSession,
    val userManager: UserManager
) : BaseViewModel() {

    /** Result of sending the code. */
    val state = MutableLiveData<Resource<Unit>>()

    /** Result of checking the code. */
    val loginResult = MutableLiveData<Resource<Unit>>()

    override fun initialize() {
        launchWithResource(state) { authRepository.authDataSource.sendVerificationSms(phone(), "") }
    }

    fun phone(): String = if (userManager.hasUser()) userManager.user.phoneNumber else ""

    fun <T> launchWithResource(liveData: MutableLiveData<Resource<T>>, block: suspend () -> Resource<T>) =
        execute(liveData, block = block)

    suspend fun verifyCode(code: String): Resource<Unit> =
        authRepository.authDataSource.authorizeDevice(AuthorizeDeviceRequest(code))

    suspend fun resendCode(recaptchaToken: String): Resource<Unit> =
        authRepository.authDataSource.sendVerificationSms(phone(), recaptchaToken)
}
