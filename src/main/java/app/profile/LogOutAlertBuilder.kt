/*
 * Fills a logout alert with two buttons: the yes-string button runs LogOutConfirmListener for the
 * fragment, and the no-string button uses DismissDialogListener.
 */
package app.profile

import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.profile.ProfileFragment
import app.profile.LogOutButtons

class LogOutAlertBuilder(private val fragment: ProfileFragment) : (LogOutButtons) -> Unit {
  override fun invoke(alert: LogOutButtons) {
    alert.setPositiveButton(R.string.yes, LogOutConfirmListener(fragment))
    alert.setNegativeButton(R.string.no, DismissDialogListener)
  }
}
