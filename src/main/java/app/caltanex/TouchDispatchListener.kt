/*
 * Routes touches from several screens and input widgets to per-target handling, picked by the
 * integer kind that each public constructor stores alongside its target. For list screens, it
 * hides the keyboard when the search field has focus and gates pull-to-refresh before passing the
 * event on to the list. For text inputs, it detects taps on the end drawable, moves the cursor
 * clear of the currency symbol or prefix, or moves focus. The result of onTouch decides whether
 * the touched view still gets the event.
 */
package app.caltanex

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import app.inputs.PinInputView
import app.invest.search.InvestmentsSearchFragment
import app.ui.util.getTextString
import app.ui.util.hideKeyboard
import com.landarix.nagapay.presentation.main.invest.investments.search.category.CategoryInvestmentsSearchFragment
import com.landarix.nagapay.presentation.main.profile.support.complaint.cash.ComplaintCashFragment
import com.landarix.nagapay.presentation.ui.NagaEditTextGroup
import com.landarix.nagapay.presentation.ui.NagaMoneyEditTextGroup
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup
import com.landarix.nagapay.presentation.ui.PinView
import com.landarix.nagapay.presentation.ui.chatInput.ChatInputView
import crypto.transactions.CryptoTransactionsFragment
import profile.menu.ProfileMenuFragment

// One listener type shared by several screens; the constructor used decides which target's touch handling runs.
class TouchDispatchListener private constructor(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    /**
     * Each constructor pairs one target type with one kind code, so the cast in the matching
     * branch of onTouch always matches the stored target.
     */
    constructor(target: TalveToAccountsFragment) : this(0, target)
    constructor(target: CryptoTransactionsFragment) : this(1, target)
    constructor(target: InvestmentsSearchFragment) : this(2, target)
    constructor(target: CategoryInvestmentsSearchFragment) : this(3, target)
    constructor(target: ProfileMenuFragment) : this(4, target)
    constructor(target: ComplaintCashFragment) : this(5, target)
    constructor(target: NagaEditTextGroup) : this(6, target)
    constructor(target: NagaMoneyEditTextGroup) : this(7, target)
    constructor(target: NewMoneyEditTextGroup) : this(8, target)
    constructor(target: PinView) : this(9, target)
    constructor(target: ChatInputView) : this(10, target)
    constructor(target: PinInputView) : this(11, target)

    /**
     * Returning true consumes the event, so the touched view does not handle it; false lets the
     * view's own handling run as well.
     */
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean = when (kind) {
        0 -> {
            val fragment = target as TalveToAccountsFragment
            if (fragment.binding.searchEditText.isFocused) fragment.hideKeyboard(fragment.binding.searchEditText)
            // Refresh is enabled when the list is empty or scrolled to the top: with 0 items it is
            // on, and with item 3 first fully visible it is off, so a downward drag scrolls the
            // list instead of refreshing.
            fragment.binding.refreshLayout.isEnabled =
                fragment.adapter.itemCount == 0 || fragment.binding.caltaNexList.layoutManager.let {
                    (it as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            // The result of the list's own touch handling becomes this listener's return value.
            fragment.binding.caltaNexList.onTouchEvent(event)
        }
        1 -> {
            val fragment = target as CryptoTransactionsFragment
            if (fragment.binding.searchEditText.isFocused) fragment.hideKeyboard(fragment.binding.searchEditText)
            fragment.binding.refreshLayout.isEnabled =
                fragment.adapter.itemCount == 0 || fragment.binding.cryptoTransactionsList.layoutManager.let {
                    (it as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            fragment.binding.cryptoTransactionsList.onTouchEvent(event)
        }
        2 -> {
            val fragment = target as InvestmentsSearchFragment
            // The search field is cast to AppCompatEditText before its focus is checked and the
            // keyboard is hidden.
            if ((fragment.binding.searchHeader.searchEditText as AppCompatEditText).isFocused) {
                fragment.hideKeyboard(fragment.binding.searchHeader.searchEditText as AppCompatEditText)
            }
            fragment.binding.list.onTouchEvent(event)
        }
        3 -> {
            val fragment = target as CategoryInvestmentsSearchFragment
            if ((fragment.binding.searchHeader.searchEditText as AppCompatEditText).isFocused) {
                fragment.hideKeyboard(fragment.binding.searchHeader.searchEditText as AppCompatEditText)
            }
            fragment.binding.list.onTouchEvent(event)
        }
        4 -> {
            val fragment = target as ProfileMenuFragment
            // onAction runs on every event passed in, including down, move and up, not just once
            // per tap.
            fragment.onAction()
            fragment.binding.scrollView.onTouchEvent(event)
        }
        5 -> {
            val fragment = target as ComplaintCashFragment
            fragment.binding.transactionDate.editText.clearFocus()
            // The isAdded check keeps a second tap from showing the date picker again while it is
            // already open.
            if (!fragment.datePicker.isAdded) {
                fragment.datePicker.show(fragment.childFragmentManager, "")
            }
            true
        }
        6 -> {
            val fragment = target as NagaEditTextGroup
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 is the right compound drawable; a missing drawable gives width 0. With
                // right 500 and width 48, an ACTION_UP at x 452 or more calls the listener.
                val drawableWidth = fragment.binding.editText.compoundDrawables[2]?.bounds?.width() ?: 0
                if (event.x >= (fragment.binding.editText.right - drawableWidth)) {
                    fragment.onRightDrawableClickListener.invoke()
                    return true
                }
            }
            false
        }
        7 -> {
            val fragment = target as NagaMoneyEditTextGroup
            // Places the cursor before the currency symbol: text length 5 with symbol size 2 gives
            // selection 3, and maxOf keeps it at 0 when the text is shorter than the symbol.
            fragment.binding.editText.setSelection(maxOf(0, fragment.binding.editText.getTextString().length - fragment.currencySymbolSize))
            false
        }
        8 -> {
            val fragment = target as NewMoneyEditTextGroup
            val editText = fragment.binding.editText as AppCompatEditText
            // Same cursor placement as the money group, but it uses prefixLength, so text length 4
            // with prefix 1 gives selection 3.
            editText.setSelection(maxOf(0, editText.getTextString().length - fragment.prefixLength))
            false
        }
        9 -> {
            val fragment = target as PinView
            fragment.focusNextEmptyField()
            true
        }
        10 -> {
            val fragment = target as ChatInputView
            // The drawable is checked for null first, because its bounds are read unconditionally
            // below.
            if (event.action == MotionEvent.ACTION_UP && fragment.binding.editText.compoundDrawables[2] != null) {
                val drawableWidth = fragment.binding.editText.compoundDrawables[2].bounds.width()
                // The hit zone also subtracts paddingEnd: with right 500, padding 16 and width 48,
                // the action fires at x 436 or more.
                if (event.x >= (fragment.binding.editText.right - (fragment.binding.editText.paddingEnd + drawableWidth))) {
                    fragment.onActionListener.invoke()
                    return true
                }
            }
            false
        }
        else -> {
            // The else branch covers kind 11, the PinInputView constructor, and consumes the touch
            // after focusing the input and showing the keyboard.
            val fragment = target as PinInputView
            fragment.focusAndShowKeyboard()
            true
        }
    }
}
