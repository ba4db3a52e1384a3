package currency

import app.base.BaseViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.Currency
import com.landarix.nagapay.presentation.entity.User

/**
 * Both properties are read once when the view model is created, not on each access.
 */
class UserCurrencyViewModel(private val userManager: UserManager) : BaseViewModel() {
    /** The current [User]. */
    val user: User = userManager.getUser()
    /** The currency from the current user's Contis data. */
    val currency: Currency = userManager.getUser().contisData.currency
}
