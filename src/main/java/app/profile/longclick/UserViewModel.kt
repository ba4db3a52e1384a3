/*
 * Exposes the current user as LiveData, read once at construction, so later replacements of
 * UserManager.user do not reach it.
 */
package app.profile.longclick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.User

class UserViewModel(
    userManager: UserManager
) : BaseViewModel() {

    val user: LiveData<User> = MutableLiveData(userManager.user)
}
