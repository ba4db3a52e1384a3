/*
 * Serves two home-screen buttons with one listener class. Id 0 logs a top-up tap and navigates to
 * the top-up flow for the first card. Any other id copies an account identifier to the clipboard.
 */
package app.ui.home;

import android.view.View;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.entity.Currency;
import com.landarix.nagapay.presentation.entity.PaymentAccount;
import com.landarix.nagapay.presentation.main.home.HomeFragment;
import com.landarix.nagapay.presentation.manager.analytics.A;
import com.landarix.nagapay.presentation.manager.analytics.AnalyticsEventKt;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Click listener for the Home fragment; the case id selects the button.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller at construction: 0 means top-up and every other value means copy.
     */
    public final int caseId;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                {
                    // Top-up button
                    HomeFragment fragment = this.fragment;
                    AnalyticsEventKt.log(A.Event.Companion.tapTopUp());
                    // The pager's first card is passed as
                    // the top-up graph argument.
                    PaymentAccount account = CollectionsKt.first(fragment.getPagerAdapter().getCards());
                    FragmentExtensionKt.navigateSafely(fragment, new NavigateToTopUpGraph(account));
                    return;
                }
            default:
                {
                    // Copies the IBAN that matches the selected currency
                    HomeFragment fragment = this.fragment;
                    // An EUR currency copies the IBAN; any other currency, or none, copies the
                    // account number instead.
                    FragmentExtensionKt.copyToClipboard(fragment, Objects.equals(fragment.createViewModel().getCurrency(), Currency.Companion.getEUR()) ? fragment.createViewModel().getIban() : fragment.createViewModel().getAccountNumber());
                    return;
                }
        }
    }

    public HomeClickListener(HomeFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }
}
