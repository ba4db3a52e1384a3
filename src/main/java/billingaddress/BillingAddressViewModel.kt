package billingaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.User
import naga.api.Resource

/**
 * The billing address screen: the signed-in user's address, read once at construction. The
 * address is changed only through support, so nothing here posts to [updateResult].
 */
class BillingAddressViewModel(userManager: UserManager) : BaseViewModel() {

    val user: LiveData<User>? = MutableLiveData(userManager.user)

    /** The country text of an address update; Success carries the new country. */
    val updateResult = MutableLiveData<Resource<String>>()
}
