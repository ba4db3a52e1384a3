package focus

import android.view.View
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.pay.contacts.ContactsFragment

/**
 * Focus on the contacts' search field opens the search bar: the clear button takes the place of
 * the search icon (ClearSearchClickListener puts the icon back).
 */
class ContactsFragmentFocusChangeListener(private val fragment: ContactsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.binding.searchIcon.setGone()
            fragment.binding.clearSearch.setVisible()
        }
    }
}
