/*
 * A small helper for transaction-detail code. It null-checks one layout, using the given
 * expression text as the label, and then hides a second layout, which need not be the same one.
 * Finally it returns the fragment's view binding so the caller can keep working with it.
 */
package app.nav.transaction;

import android.widget.RelativeLayout;

import app.checks.NullChecks;
import app.ui.util.ViewExtensions;

import com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails.TransactionDetailsFragment;

import com.landarix.nagapay.databinding.FragmentTransactionDetailsBinding;

public final class TransactionDetailsBinder {
    public static FragmentTransactionDetailsBinding prepareBinding(RelativeLayout relativeLayout, String expression, RelativeLayout hiddenLayout, TransactionDetailsFragment transactionDetailsFragment) {
        NullChecks.checkNotNullExpressionValue(relativeLayout, expression);
        ViewExtensions.setGone(hiddenLayout);
        return transactionDetailsFragment.getBinding();
    }
}
