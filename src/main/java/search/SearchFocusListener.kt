package search

import android.view.View
import app.ui.util.setGone
import app.ui.util.setVisible
import com.landarix.nagapay.presentation.main.profile.support.SupportQuestionsFragment

/**
 * Focus on the FAQ search field opens the search bar: the clear button takes the place of the
 * search icon (the clear click puts the icon back).
 */
class SearchFocusListener(private val fragment: SupportQuestionsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.binding.searchIcon.setGone()
            fragment.binding.clearSearch.setVisible()
        }
    }
}
