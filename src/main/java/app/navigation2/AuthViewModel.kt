/*
 * Checks whether a welcome popup should be shown and updates the profile's language to match the
 * device locale, then reports one combined result through popupStatus. Both steps are lazy
 * coroutines, and each is skipped when local state already answers it. A stored ready-to-pay flag
 * replaces the popup request with Success(true). A stored locale that matches the device replaces
 * the profile update with Success(Unit). Loading is posted first, then a single Success or Error.
 */
package app.navigation2

import android.content.Context
import androidx.lifecycle.viewModelScope
import naga.api.Resource
import app.base.BaseViewModel
import app.extensions.getSupportedLocale
import app.extensions.isSuccess
import app.extensions.setLoadingState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.kyc.SingleLiveEvent
import app.security.SecureSessionStore
import app.data.repository.AuthRepository
import app.data.repository.ProfileDataHolder
import app.auth.AuthSession
import app.user.UserManager
import app.data.repository.checkWelcomePopupStatus

class AuthViewModel(
    val preferenceManager: SecureSessionStore,
    private val authRepository: AuthRepository,
    private val userManager: UserManager,
    private val profileRepository: ProfileDataHolder,
    val tokenManager: AuthSession,
) : BaseViewModel() {

    /**
     * postValue is used for every update because the coroutine runs on Dispatchers.IO and not on
     * the main thread.
     */
    val popupStatus = SingleLiveEvent<Resource<Boolean>>()

    fun checkPopupStatusAndUpdateLocale(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        popupStatus.postValue(Resource.Loading())
        // Both jobs are lazy: each only runs if its result is actually needed below.
        val welcomePopupStatusDeferred = async(start = CoroutineStart.LAZY) {
            when (val status = authRepository.checkWelcomePopupStatus()) {
                is Resource.Loading -> status
                is Resource.Success -> {
                    // Saving the flag on success means later calls take the shortcut below and
                    // never repeat this request.
                    preferenceManager.setReadyToPay(true)
                    status
                }

                is Resource.Error -> status
            }
        }

        val updateLanguageDeferred = async(start = CoroutineStart.LAZY) {
            val currentLanguage = context.getSupportedLocale().language

            profileRepository.dataSource.updateUserProfile(listOf("app_language" to currentLanguage))
        }

        // When the flag is already set, the lazy job is cancelled before it ever starts, so no
        // request is made.
        val welcomePopupStatus =
            if (preferenceManager.isReadyToPay()) Resource.Success(true).also { welcomePopupStatusDeferred.cancel() } else welcomePopupStatusDeferred.await()
        val updateLanguageStatus =
            if (userManager.getLocale().language == context.getSupportedLocale().language) Resource.Success(
                Unit
            ).also { updateLanguageDeferred.cancel() } else updateLanguageDeferred.await()
        // For example, suppose ready-to-pay is set, the stored locale is "en" and the device
        // reports "fr". The popup check is skipped, but the profile update runs. If that update
        // fails, its error is what gets posted.
        if (welcomePopupStatus.isSuccess() && updateLanguageStatus.isSuccess()) {
            popupStatus.postValue(welcomePopupStatus)
        } else {
            popupStatus.postValue(
                Resource.Error(
                    if (!welcomePopupStatus.isSuccess()) {
                        // When both steps fail, the popup error is the one reported.
                        welcomePopupStatus as Resource.Error<*>
                    } else {
                        updateLanguageStatus as Resource.Error<*>
                    }.error
                )
            )
        }
    }
}
