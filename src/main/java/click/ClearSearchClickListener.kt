package click

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ui.util.hideKeyboard
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment

/**
 * Clear button of the contacts' search: closes the search bar (search icon back in place of the
 * clear button), empties the field, which shows every contact again, resets the field's 12 dp end
 * margin and hides the keyboard; the same steps as the recipients' search clear.
 */
class ClearSearchClickListener(private val fragment: ContactsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = fragment.binding
        binding.clearSearch.setGone()
        binding.searchIcon.setVisible()
        binding.searchEditText.text?.clear()
        binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = (12 * fragment.resources.displayMetrics.density).toInt()
        }
        fragment.hideKeyboard(binding.searchEditText)
    }
}
