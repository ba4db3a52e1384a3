package userViewModel

import app.base.BaseViewModel
import app.user.UserManager

/**
 * Holds userManager but exposes no state or actions of its own.
 */
class UserViewModel(
    private val userManager: UserManager
) : BaseViewModel() {
    /** The signed-in user's store, as InvestDisabledFragment reads it. */
    val userRepository: UserManager
        get() = userManager
}
