package app.crypto.transaction;

import android.view.View;

import app.mapping.f_2;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.CryptoTransaction;
import com.landarix.nagapay.presentation.entity.TradingAccount;
import com.landarix.nagapay.presentation.main.crypto.wallet.transaction.transactionDetails.CryptoTransactionDetailsFragment;

import app.extensions.CommonExtensionsKt;

import f7.e_2;

import io.intercom.android.sdk.Intercom;

import app.ui.util.FragmentExtensionKt;

import utils.ArrayUtils;

public final class CryptoTransactionClickListener implements View.OnClickListener {
    public final int kind;
    public final CryptoTransactionDetailsFragment fragment;

    public CryptoTransactionClickListener(CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = cryptoTransactionDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment = this.fragment;
                f_2[] delegatedPropertyArr = CryptoTransactionDetailsFragment.properties;
                e_2.i(cryptoTransactionDetailsFragment, "");
                FragmentExtensionKt.copyToClipboard(cryptoTransactionDetailsFragment, cryptoTransactionDetailsFragment.getArgs().cryptoTransaction.getWithdrawalId());
                return;
            case 1:
                CryptoTransactionDetailsFragment cryptoTransactionDetailsFragment2 = this.fragment;
                f_2[] delegatedPropertyArr2 = CryptoTransactionDetailsFragment.properties;
                e_2.i(cryptoTransactionDetailsFragment2, "");
                FragmentExtensionKt.openUrl(cryptoTransactionDetailsFragment2, cryptoTransactionDetailsFragment2.getArgs().cryptoTransaction.getTransactionUrl());
                return;
            default:
                CryptoTransactionDetailsFragment detailsFragment = this.fragment;
                f_2[] delegatedPropertyArr3 = CryptoTransactionDetailsFragment.properties;
                e_2.i(detailsFragment, "");
                CryptoTransaction cryptoTransaction = detailsFragment.getArgs().cryptoTransaction;
                StringBuilder transactionIdsBuilder = new StringBuilder();
                if (cryptoTransaction.getWithdrawalId().length() > 0) {
                    transactionIdsBuilder.append(e_2.o("withdrawal_id: ", cryptoTransaction.getWithdrawalId()));
                }
                if (cryptoTransaction.getPaymentId().length() > 0) {
                    if (cryptoTransaction.getWithdrawalId().length() > 0) {
                        transactionIdsBuilder.append(", ");
                    }
                    transactionIdsBuilder.append(e_2.o("payment_id: ", cryptoTransaction.getPaymentId()));
                }
                TradingAccount tradingAccount = detailsFragment.getArgs().tradingAccount;
                String message;
                if (tradingAccount == null) {
                    message = detailsFragment.getString(R.string.question_crypto_transaction_s, ArrayUtils.formatAmount(cryptoTransaction.getCryptoAmount(), 8, 0, true, cryptoTransaction.getCurrency(), false, 16), CommonExtensionsKt.formatDate(cryptoTransaction.getDate(), "dd MMM yyyy, HH:mm", null, 4), transactionIdsBuilder);
                } else {
                    TradingAccount currentAccount = detailsFragment.getArgs().tradingAccount;
                    message = detailsFragment.getString(R.string.question_trading_account_transaction_s, ArrayUtils.formatAmount(cryptoTransaction.getCryptoAmount(), 0, 0, true, cryptoTransaction.getCurrency(), false, 19), CommonExtensionsKt.formatDate(cryptoTransaction.getDate(), "dd MMM yyyy, HH:mm", null, 4), currentAccount != null ? currentAccount.getLogin() : null, transactionIdsBuilder);
                }
                e_2.h(message, "if (args.tradingAccount …  )\n                    }");
                Intercom.client().displayMessageComposer(message);
                return;
        }
    }
}
