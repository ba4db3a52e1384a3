/*
 * Fetches the current user, maps the repository entity to the presentation User, and applies side
 * effects on success. A user not already saved is saved. For ON_HOLD or ACTIVE accounts the
 * session is refreshed when both tokens are present, otherwise statusEvents gets Success at once.
 */
package app.inreview

import naga.api.Resource
import com.landarix.nagapay.presentation.entity.NagaPayStatus
import com.landarix.nagapay.presentation.entity.User
import app.auth.getAuthInfo

suspend fun InReviewViewModel.getCurrentUser(): Resource<User> {
    val userEntityResource = authRepository.getCurrentUser()

    // Loading and Error are rewrapped with the User type; only Success runs the mapper.
    val result = when (userEntityResource) {
        is Resource.Loading -> Resource.Loading<User>()
        is Resource.Error -> Resource.Error(userEntityResource.error)
        is Resource.Success -> Resource.Success(userMapper.transform(userEntityResource.data))
    }

    if (result is Resource.Success) {
        val user = result.data
        if (!userManager.hasUser()) {
            userManager.saveUser(user)
        }
        // Other statuses trigger no session work and post nothing to statusEvents.
        if (user.nagaPayStatus == NagaPayStatus.ON_HOLD || user.nagaPayStatus == NagaPayStatus.ACTIVE) {
            val authInfo = tokenManager.getAuthInfo()
            // Only call the repository when both tokens are present.
            if (authInfo.token.isNotBlank() && authInfo.refreshToken.isNotBlank()) {
                execute(statusEvents) {
                    authRepository.authDataSource.refreshSession(authInfo.refreshToken)
                }
            } else {
                // A blank token still reports success so observers of statusEvents are not left
                // waiting.
                statusEvents.postValue(Resource.Success(Unit))
            }
        }
    }
    // Returns the mapped result whatever the session step did.
    return result
}

/**
 * Loads the user again into userState; the in-review screen polls this while the account is
 * being reviewed.
 */
fun InReviewViewModel.refreshUser() = execute(userState) { getCurrentUser() }
