/*
 * Holds the dependencies and the two event streams used by the user-loading extensions.
 */
package app.inreview

import naga.api.Resource
import app.auth.AuthSession
import app.base.BaseViewModel
import app.data.repository.AuthRepository
import app.kyc.SingleLiveEvent
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.User
import com.landarix.nagapay.presentation.entity.mapper.UserMapper

class InReviewViewModel(
    val authRepository: AuthRepository,
    val tokenManager: AuthSession,
    val userManager: UserManager,
    val userMapper: UserMapper
) : BaseViewModel() {

    /**
     * Receives getCurrentUser results from refreshUser.
     */
    val userState = SingleLiveEvent<Resource<User>>()
    /**
     * Receives the session refresh outcome or a direct Success.
     */
    val statusEvents = SingleLiveEvent<Resource<Unit>>()

}
