package app.main

import android.view.View
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.main.MainActivity
import com.landarix.nagapay.presentation.pay.PayBaseNavigation

/**
 * Click listener for the Pay menu sheet of [MainActivity]; the case id selects the button.
 * Case 0 closes the sheet. Case 1 is shared by the sheet's three entries and tells them apart by
 * the clicked view: send money and radar open the contacts flow, bank transfer the saved
 * recipients; the sheet is closed before PayActivity starts.
 */
class MainClickListener(
    private val activity: MainActivity,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.bottomSheet.dismiss()
        if (caseId == 0) {
            return
        }
        val navigation = when (view.id) {
            R.id.bankTransfer -> PayBaseNavigation.BankTransferPayNavigation
            R.id.sendMoney, R.id.radar -> PayBaseNavigation.SendMoneyPayNavigation()
            else -> return
        }
        activity.startPayActivity(navigation)
    }
}
