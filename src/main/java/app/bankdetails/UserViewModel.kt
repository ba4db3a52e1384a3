/*
 * Captures the user manager's current user and that user's currency once, when the view model is
 * constructed.
 */
package app.bankdetails

import app.base.BaseViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.User

class UserViewModel(val userManager: UserManager) : BaseViewModel() {

    val user: User = userManager.user
    val currency: Currency = userManager.user.contisData.currency
}
