/*
 * Holds an injected UserManager and adds no behaviour of its own.
 */
package navigation.crypto

import app.base.BaseViewModel
import app.user.UserManager

class ReceiveCryptoDialogViewModel(val userManager: UserManager): BaseViewModel() {

}
