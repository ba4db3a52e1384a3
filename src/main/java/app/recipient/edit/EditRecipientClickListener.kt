/*
 * Handles clicks on the edit-recipient screen in a mode fixed at construction. Mode 0 opens the
 * country picker; any other mode reads the form and either runs the save path, when the fragment
 * got a recipient argument, or adds a new recipient through executeFlow into recipientState.
 */
package app.recipient.edit

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.util.navigateSafely
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.auth.pickCountry.PickCountryDialogType
import com.landarix.nagapay.presentation.entity.RecipientType
import com.landarix.nagapay.presentation.entity.Recipient
import com.landarix.nagapay.presentation.pay.transfer.edit.EditRecipientFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditRecipientClickListener(private val fragment: EditRecipientFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                // Only countries flagged isSupported are offered, and the list is empty until the
                // view model's country load has succeeded.
                val countries = viewModel.countries.filter { it.isSupported }
                fragment.navigateSafely(
                    NavigateToPickCountryCodeDialog(
                        countries.toTypedArray(),
                        PickCountryDialogType.COUNTRY,
                        fragment.getString(R.string.recipient_country),
                        "arg_picked_country_id"
                    )
                )
                return
            }
            else -> {
                val viewModel = fragment.viewModel
                val binding = fragment.binding
                // Elvis binds looser than the run calls, so the form is read only when no
                // recipient was passed. A new recipient is EU for euro users and GB otherwise, and
                // is a business unless tab 0 is selected.
                val recipient = fragment.args.recipient
                    ?: Recipient(
                        id = "",
                        type = if (viewModel.isEuroUser()) RecipientType.EU else RecipientType.GB,
                        isBusiness = binding.tabs.selectedTabPosition != 0
                    ).run {
                        copy(name = binding.recipient.text)
                    }.run {
                        when (type) {
                            RecipientType.GB -> copy(
                                lineOne = binding.sortCode.text,
                                lineTwo = binding.accountNumber.text
                            )
                            // Spaces are stripped from the IBAN, so "DE12 3456 7890" becomes
                            // "DE1234567890"; the address is kept only for a euro user in a SEPA
                            // country and is otherwise empty.
                            RecipientType.EU -> copy(
                                countryCode = binding.country.country.code,
                                // spaces are stripped from the entered IBAN
                                lineOne = binding.iban.text.filter { it != ' ' },
                                lineTwo = binding.bic.text,
                                address = if (viewModel.isSepaCountry(binding.country.country)) {
                                    binding.address.text
                                } else ""
                            )
                        }
                    }
                // The save path runs on the IO dispatcher and reports through saveState, while the
                // add path passes recipientState to executeFlow.
                if (fragment.args.recipient != null) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        SaveRecipientAction(viewModel).run()
                    }
                } else {
                    viewModel.executeFlow(viewModel.recipientState) {
                        AddRecipientAction(viewModel, recipient).run()
                    }
                }
            }
        }
    }
}
