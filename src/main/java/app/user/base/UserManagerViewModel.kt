/*
 * A BaseViewModel holding a public UserManager and adding nothing else.
 */
package app.user.base

import app.base.BaseViewModel
import app.user.UserManager

class UserManagerViewModel(
    val userManager: UserManager
) : BaseViewModel()
