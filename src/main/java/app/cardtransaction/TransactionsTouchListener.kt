/*
 * Handles touches for two views of the transactions screen, chosen by mode: 0 for the transaction
 * list, any other value for the included layout. Both paths pass the event on to that view's own
 * onTouchEvent and return its result. The listener therefore adds side effects without consuming
 * the touch itself.
 */
package app.cardtransaction

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.hideKeyboard
import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment

class TransactionsTouchListener(
    private val fragment: CardTransactionsFragment,
    private val mode: Int,
) : View.OnTouchListener
{
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        return when(mode){
            0 -> {
                with(fragment) {
                    with(binding.transactionsList) {
                        // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) for an
                        // empty list, so an empty list also disables refresh.
                        val layoutManager = layoutManager as LinearLayoutManager
                        // Pull-to-refresh is only enabled at the top of the list while the calendar is hidden
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            with(fragment) {
                                if (binding.transactionsCalendar.isGone) {
                                    binding.refreshLayout.isEnabled = true
                                    // This runs on every touch event that reaches this branch,
                                    // moves included, not only on a tap.
                                    onCalendarConfirm()
                                } else {
                                    binding.refreshLayout.isEnabled = false
                                }
                            }
                        } else {
                            binding.refreshLayout.isEnabled = false
                        }
                    }
                    with(fragment.binding) {
                        if (searchInput.isFocused) {
                            hideKeyboard(searchInput)
                        }
                    }
                    return binding.transactionsList.onTouchEvent(motionEvent)
                }
            }
            else -> {
                // Any touch on the included layout confirms the calendar before the event is
                // forwarded.
                fragment.onCalendarConfirm()
                fragment.run {
                    return fragment.binding.includedLayout.root.onTouchEvent(motionEvent)
                }
            }
        }
    }
}
