package search

import android.view.View
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.pay.transfer.recipients.RecipientsFragment

/**
 * Focus on the recipients' search field opens the search bar: the clear button takes the place of
 * the search icon (RecipientsSearchClickListener's clear puts the icon back).
 */
class SearchFocusChangeListener(private val fragment: RecipientsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.binding.searchIcon.setGone()
            fragment.binding.clearSearch.setVisible()
        }
    }
}
