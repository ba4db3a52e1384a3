/*
 * Routes clicks on the card transactions screen to its fragment, with the action chosen by the
 * variant number set at construction. Variant 0 opens search and sets the fragment's
 * shouldFocusSearch flag. Variant 1 hides the keyboard and toggles the calendar, variant 2 resets
 * the search, and any other value runs the fragment's calendar-cancel callback.
 */
package app.cardtransaction;

import android.view.View;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.main.home.cardTransaction.CardTransactionsFragment;

public final class CardTransactionsClickListener implements View.OnClickListener {
    // Selects which card transactions button this listener handles
    public final int variant;
    public final CardTransactionsFragment fragment;

    public CardTransactionsClickListener(CardTransactionsFragment cardTransactionsFragment, int variant) {
        this.variant = variant;
        this.fragment = cardTransactionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                CardTransactionsFragment transactionsFragment = this.fragment;
                transactionsFragment.getOnSearchClick().invoke();
                transactionsFragment.shouldFocusSearch = true;
                return;
            }
            case 1: {
                CardTransactionsFragment transactionsFragment = this.fragment;
                // The keyboard is hidden against the search view before the calendar's visibility
                // is flipped.
                FragmentExtensionKt.hideKeyboard(transactionsFragment, transactionsFragment.getBinding().searchView);
                View calendarView = transactionsFragment.getBinding().transactionsCalendar;
                // Visibility 0 is View.VISIBLE, so a shown calendar is hidden, and an invisible or
                // gone one is shown.
                transactionsFragment.setCalendarVisible(!(calendarView.getVisibility() == 0));
                return;
            }
            case 2: {
                CardTransactionsFragment transactionsFragment = this.fragment;
                transactionsFragment.resetSearch();
                return;
            }
            // Any variant other than 0 to 2 lands here.
            default: {
                CardTransactionsFragment transactionsFragment = this.fragment;
                transactionsFragment.onCalendarCancel.invoke();
                return;
            }
        }
    }
}
