/*
 * One listener class serves two buttons of RecipientsFragment, picked by action. A value of 0
 * clears the search field, and any other value opens the edit recipient screen with no recipient.
 */
package app.recipients

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.pay.transfer.recipients.RecipientsFragment
import app.ui.util.DisplayUnits

class RecipientsSearchClickListener(
    private val fragment: RecipientsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Clears the search field
            0 -> {
                // Swaps the clear button back for the search icon and empties the text, doing
                // nothing if the text is null. It then resets the field's end margin to
                // DisplayUnits.dpToPx of 12 and hides the keyboard.
                fragment.binding.clearSearch.setGone()
                fragment.binding.searchIcon.setVisible()
                fragment.binding.searchEditText.text?.clear()

                fragment.binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = DisplayUnits.dpToPx(fragment.requireActivity(), 12)
                }

                fragment.hideKeyboard(fragment.binding.searchEditText)
            }

            // Opens the screen for adding a recipient
            else -> {
                fragment.navigateSafely(NavigateToEditRecipient(null))
            }
        }
    }
}
