/*
 * Handles clicks on the add-money screen, with the mode chosen at construction selecting the
 * action. Modes 0 to 2 fill the amount field with fixed quick amounts, mode 3 fills it with an
 * upper limit that depends on whether a trading account is set, modes 4 and 5 navigate to other
 * screens, and any other mode reads the entered amount and starts a top-up through the fragment's
 * view model. All state is read from the fragment at click time, so the listener must only be
 * clicked while the fragment's binding is available.
 */
package app.topup.addmoney;

import android.view.View;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.PaymentAccount;
import com.landarix.nagapay.presentation.entity.TradingAccount;
import com.landarix.nagapay.presentation.main.home.topUp.addMoney.AddMoneyFragment;
import com.landarix.nagapay.presentation.ui.NewMoneyEditTextGroup;

import app.base.BaseViewModel;
import app.mapping.DelegatedProperty;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.FragmentExtensionKt;

import java.math.BigDecimal;
import java.util.Objects;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final int mode;
    public final AddMoneyFragment fragment;

    public AddMoneyClickListener(AddMoneyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AddMoneyFragment addMoneyFragment = fragment;
                // Throws if the listener was built with a null fragment, before any binding is
                // touched.
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                NewMoneyEditTextGroup amountInput = addMoneyFragment.getBinding().amount;
                // The quick amount is turned into text and written into the input, replacing
                // whatever the user had typed.
                String amountText = String.valueOf(AddMoneyFragment.QUICK_AMOUNT_1);
                Intrinsics.checkNotNullExpressionValue(amountText, "TEMPLATE_AMOUNT_1.toString()");
                amountInput.setText(amountText);
                return;
            }
            case 1: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                NewMoneyEditTextGroup amountInput = addMoneyFragment.getBinding().amount;
                String amountText = String.valueOf(AddMoneyFragment.QUICK_AMOUNT_2);
                Intrinsics.checkNotNullExpressionValue(amountText, "TEMPLATE_AMOUNT_2.toString()");
                amountInput.setText(amountText);
                return;
            }
            case 2: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                NewMoneyEditTextGroup amountInput = addMoneyFragment.getBinding().amount;
                String amountText = String.valueOf(AddMoneyFragment.QUICK_AMOUNT_3);
                Intrinsics.checkNotNullExpressionValue(amountText, "TEMPLATE_AMOUNT_3.toString()");
                amountInput.setText(amountText);
                return;
            }
            case 3: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                NewMoneyEditTextGroup amountInput = addMoneyFragment.getBinding().amount;
                String amountText;
                // A trading account selects the fragment's own maximum limit; without one the
                // fixed MoneyLimits.TOP_UP_CREDIT_TO value is used instead.
                if (addMoneyFragment.createViewModel().getTradingAccount() != null) {
                    amountText = addMoneyFragment.getMaxLimit().toString();
                    Intrinsics.checkNotNullExpressionValue(amountText, "tradingAccountTopUpTo.toString()");
                } else {
                    MoneyLimits moneyLimits = MoneyLimits.INSTANCE;
                    amountText = MoneyLimits.TOP_UP_CREDIT_TO.toString();
                    Intrinsics.checkNotNullExpressionValue(amountText, "MoneyLimits.TOP_UP_CREDIT_TO.toString()");
                }
                amountInput.setText(amountText);
                return;
            }
            case 4: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                // The target screen depends on the account passed in the fragment's arguments:
                // trading accounts go to NavigateToRenlaToMethod carrying that account, others to
                // the payment-method destination with no arguments.
                if (addMoneyFragment.getArgs().getAccount().isTrading()) {
                    PaymentAccount paymentAccount = addMoneyFragment.getArgs().getAccount();
                    Intrinsics.checkNotNullParameter(paymentAccount, "account");
                    FragmentExtensionKt.navigateSafely(addMoneyFragment, new NavigateToRenlaToMethod(paymentAccount));
                    return;
                }
                FragmentExtensionKt.navigateSafely(addMoneyFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.navigate_to_payment_method));
                return;
            }
            case 5: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                // Opens the transfer-info destination through navigateSafely, with no arguments.
                FragmentExtensionKt.navigateSafely(addMoneyFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.navigate_to_transfer_info));
                return;
            }
            // Reached for mode 6 and for any value outside 0 to 5.
            default: {
                AddMoneyFragment addMoneyFragment = fragment;
                Intrinsics.checkNotNullParameter(addMoneyFragment, "this$0");
                AddMoneyViewModel viewModel = addMoneyFragment.createViewModel();
                // The amount is read from the input at the moment of the click, so it reflects any
                // quick amount set by the other modes.
                BigDecimal moneyAmount = addMoneyFragment.getBinding().amount.getMoneyAmount();
                Objects.requireNonNull(viewModel);
                // A null amount from the input throws here before the view model is used.
                Intrinsics.checkNotNullParameter(moneyAmount, "amount");
                // In each of the trading-account, card and neither cases, the amount is passed to
                // AddMoneyCallsKt.topUp together with the same view model.
                TradingAccount tradingAccount = viewModel.getTradingAccount();
                if (tradingAccount != null) {
                    AddMoneyCallsKt.topUp(viewModel, moneyAmount);
                    return;
                }
                if (viewModel.getCard() != null) {
                    AddMoneyCallsKt.topUp(viewModel, moneyAmount);
                    return;
                } else {
                    AddMoneyCallsKt.topUp(viewModel, moneyAmount);
                    return;
                }
            }
        }
    }
}
