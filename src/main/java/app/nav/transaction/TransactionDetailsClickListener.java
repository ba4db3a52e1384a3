/*
 * Handles four kinds of click on the transaction details screen, selected by the action code.
 * Codes 0 and 1 copy the displayed IBAN and BIC text to the clipboard. Code 2 opens the Intercom
 * message composer with a question about the transaction, built from the navigation arguments. Any
 * other code picks the counterpart's user id from the transaction's extra data and then calls
 * getMessagesInfo on the view model.
 */
package app.nav.transaction;

import android.view.View;

import app.base.BaseViewModel;
import app.checks.NullChecks;
import app.extensions.CommonExtensionsKt;
import app.mapping.DelegatedProperty;
import app.ui.util.FragmentExtensionKt;
import util.ArrayUtils;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.CardTransaction;
import com.landarix.nagapay.presentation.entity.TransactionType;
import com.landarix.nagapay.presentation.main.home.cardTransaction.transactionDetails.TransactionDetailsFragment;

import io.intercom.android.sdk.Intercom;

import java.util.Objects;

public final class TransactionDetailsClickListener implements View.OnClickListener {
    /**
     * 0 copies the IBAN, 1 copies the BIC, 2 opens the composer, and any other value goes to
     * messaging.
     */
    public final int action;
    public final TransactionDetailsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String userId;
        int i = this.action;
        if (i == 0) {
            TransactionDetailsFragment transactionDetailsFragment = this.fragment;
            NullChecks.checkNotNullParameter(transactionDetailsFragment, "this$0");
            // Copies the text as the view displays it, not a value taken from the transaction
            // arguments.
            CharSequence text = transactionDetailsFragment.getBinding().iban.getText();
            NullChecks.checkNotNullExpressionValue(text, "binding.iban.text");
            FragmentExtensionKt.copyToClipboard(transactionDetailsFragment, text);
        } else if (i == 1) {
            TransactionDetailsFragment transactionDetailsFragment = this.fragment;
            NullChecks.checkNotNullParameter(transactionDetailsFragment, "this$0");
            CharSequence text = transactionDetailsFragment.getBinding().bic.getText();
            NullChecks.checkNotNullExpressionValue(text, "binding.bic.text");
            FragmentExtensionKt.copyToClipboard(transactionDetailsFragment, text);
        } else if (i == 2) {
            TransactionDetailsFragment transactionDetailsFragment = this.fragment;
            NullChecks.checkNotNullParameter(transactionDetailsFragment, "this$0");
            CardTransaction cardTransaction = transactionDetailsFragment.getArgs().cardTransaction;
            // Fills question_transaction_s with four values in this order: the transaction id, the
            // amount formatted by ArrayUtils.formatAmount in the view model's currency, the title,
            // and the date in the dd MMM yyyy, HH:mm pattern.
            Intercom.client().displayMessageComposer(transactionDetailsFragment.getString(R.string.question_transaction_s, cardTransaction.getId(), ArrayUtils.formatAmount(cardTransaction.getAmount(), 2, 2, true, transactionDetailsFragment.getViewModel().getCurrency(), false), cardTransaction.getTitle(), CommonExtensionsKt.formatDate(cardTransaction.getDate(), "dd MMM yyyy, HH:mm")));
        } else {
            TransactionDetailsFragment transactionDetailsFragment = this.fragment;
            NullChecks.checkNotNullParameter(transactionDetailsFragment, "this$0");
            TransactionDetailsViewModel viewModel = transactionDetailsFragment.getViewModel();
            // For a CHARGE the other party is the recipient; for every other transaction type it
            // is the sender.
            if (transactionDetailsFragment.getArgs().cardTransaction.getTransactionType() == TransactionType.CHARGE) {
                userId = transactionDetailsFragment.getArgs().cardTransaction.getExtraData().getRecipientUserId();
            } else {
                userId = transactionDetailsFragment.getArgs().cardTransaction.getExtraData().getSenderUserId();
            }
            // requireNonNull throws NullPointerException before any messaging call if the fragment
            // returns no view model.
            Objects.requireNonNull(viewModel);
            NullChecks.checkNotNullParameter(userId, "userId");
            MessagesInfoKt.getMessagesInfo(viewModel);
        }
    }

    public TransactionDetailsClickListener(TransactionDetailsFragment transactionDetailsFragment, int i) {
        this.action = i;
        this.fragment = transactionDetailsFragment;
    }
}
