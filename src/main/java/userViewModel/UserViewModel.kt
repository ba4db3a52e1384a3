package userViewModel

import app.base.BaseViewModel
import user.UserManager

/**
 * Holds userManager but exposes no state or actions of its own.
 */
class UserViewModel(
    private val userManager: UserManager
) : BaseViewModel()
