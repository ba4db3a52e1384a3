/*
 * A click listener for the crypto transaction details screen; its kind picks the action. Kind 0
 * copies the withdrawal id to the clipboard, kind 1 opens the transaction URL, and any other kind
 * builds a support question from the transaction in the fragment's args and opens the Intercom
 * message composer with it. The question is worded one way for a plain crypto transaction and
 * another way when the args also carry a trading account.
 */
package app.crypto.transaction;

import android.view.View;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.CryptoTransaction;
import com.landarix.nagapay.presentation.entity.TradingAccount;
import com.landarix.nagapay.presentation.main.crypto.wallet.transaction.transactionDetails.CryptoTransactionDetailsFragment;

import app.extensions.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.intercom.android.sdk.Intercom;

import app.ui.util.FragmentExtensionKt;

import util.ArrayUtils;

public final class CryptoTransactionClickListener implements View.OnClickListener {
    public final int kind;
    public final CryptoTransactionDetailsFragment fragment;

    public CryptoTransactionClickListener(CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = cryptoTransactionDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every branch reads the transaction from the fragment's current navigation args rather
        // than from a copy kept in this listener.
        switch (this.kind) {
            case 0:
                CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment = this.fragment;
                Intrinsics.checkNotNullExpressionValue(cryptoTransactionDetailsFragment, "");
                FragmentExtensionKt.copyToClipboard(cryptoTransactionDetailsFragment, cryptoTransactionDetailsFragment.getArgs().cryptoTransaction.getWithdrawalId());
                return;
            case 1:
                CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment2 = this.fragment;
                Intrinsics.checkNotNullExpressionValue(cryptoTransactionDetailsFragment2, "");
                FragmentExtensionKt.openUrl(cryptoTransactionDetailsFragment2, cryptoTransactionDetailsFragment2.getArgs().cryptoTransaction.getTransactionUrl());
                return;
            default:
                CryptoTransactionDetailsFragment detailsFragment = this.fragment;
                Intrinsics.checkNotNullExpressionValue(detailsFragment, "");
                CryptoTransaction cryptoTransaction = detailsFragment.getArgs().cryptoTransaction;
                // The id line lists only the ids that are non-empty, with a separator only when
                // both are present. Withdrawal "W1" and payment "P2" give "withdrawal_id: W1,
                // payment_id: P2"; payment alone gives "payment_id: P2"; if both are empty the
                // text is empty.
                StringBuilder transactionIdsBuilder = new StringBuilder();
                if (cryptoTransaction.getWithdrawalId().length() > 0) {
                    transactionIdsBuilder.append(Intrinsics.stringPlus("withdrawal_id: ", cryptoTransaction.getWithdrawalId()));
                }
                if (cryptoTransaction.getPaymentId().length() > 0) {
                    if (cryptoTransaction.getWithdrawalId().length() > 0) {
                        transactionIdsBuilder.append(", ");
                    }
                    transactionIdsBuilder.append(Intrinsics.stringPlus("payment_id: ", cryptoTransaction.getPaymentId()));
                }
                TradingAccount tradingAccount = detailsFragment.getArgs().tradingAccount;
                String message;
                // Without a trading account the crypto template gets three values: amount, date
                // and ids. It asks formatAmount for 8 and 0 where the account branch asks for 2
                // and 2.
                if (tradingAccount == null) {
                    message = detailsFragment.getString(R.string.question_crypto_transaction_s, ArrayUtils.formatAmount(cryptoTransaction.getCryptoAmount(), 8, 0, true, cryptoTransaction.getCurrency(), false), CommonExtensionsKt.formatDate(cryptoTransaction.getDate(), "dd MMM yyyy, HH:mm"), transactionIdsBuilder);
                } else {
                    // The account is read from the args again; the null check yields a null login
                    // if it is missing. This template takes four values in this order: amount,
                    // date, login and ids.
                    TradingAccount currentAccount = detailsFragment.getArgs().tradingAccount;
                    message = detailsFragment.getString(R.string.question_trading_account_transaction_s, ArrayUtils.formatAmount(cryptoTransaction.getCryptoAmount(), 2, 2, true, cryptoTransaction.getCurrency(), false), CommonExtensionsKt.formatDate(cryptoTransaction.getDate(), "dd MMM yyyy, HH:mm"), currentAccount != null ? currentAccount.getLogin() : null, transactionIdsBuilder);
                }
                Intrinsics.checkNotNullExpressionValue(message, "if (args.tradingAccount …  )\n                    }");
                // The finished text becomes the composer's prefilled message; the user still sends
                // it from Intercom.
                Intercom.client().displayMessageComposer(message);
                return;
        }
    }
}
