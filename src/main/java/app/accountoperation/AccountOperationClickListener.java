package app.accountoperation;

import android.view.View;

import app.base.BaseViewModel;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.TradingServer;
import com.landarix.nagapay.presentation.main.crypto.caltaNex.accountOperation.AccountOperationFragment;

import ui.binding.BottomNotificationBinding;

public final class AccountOperationClickListener implements View.OnClickListener {

    public final int action;
    public final AccountOperationFragment fragment;

    /**
     * action picks the onClick branch. 0 goes back, 1 renames, 2 creates an account, 3 shows the
     * MT5 notice, and any other value shows the MT4 notice.
     */
    public AccountOperationClickListener(AccountOperationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                final AccountOperationFragment fragment1 = fragment;
                // Finishes the activity when there is no back stack to pop.
                FragmentExtensionKt.finishActivityIfNoBackStack(fragment1);
                return;
            case 1:
                final AccountOperationFragment fragment2 = fragment;
                final AccountOperationViewModel viewModel = fragment2.getViewModel();
                final String login = fragment2.terminalId;
                // The name is read at click time, so the current input text is sent.
                final String text = fragment2.getBinding().nameInput.getText();
                // The rename result is posted to renameResult and the create result to
                // createResult, so each branch updates its own observer.
                BaseViewModel.launch$default(viewModel, viewModel.renameResult, false, null, new RenameAccountCall(viewModel, login, text, null), 6, null);
                return;
            case 2:
                final AccountOperationFragment fragment3 = fragment;
                AccountOperationViewModel viewModel2 = fragment3.getViewModel();
                TradingServer tradingServer = fragment3.tradingServer;
                String text2 = fragment3.getBinding().nameInput.getText();
                String currencyCode = fragment3.currencyCode;
                BaseViewModel.launch$default(viewModel2, viewModel2.createResult, false, null, new CreateAccountCall(viewModel2, tradingServer, text2, currencyCode, null), 6, null);
                return;
            case 3:
                final AccountOperationFragment fragment4 = fragment;
                // The notification binding is created from rootView on every click.
                BottomNotificationBinding.bind(fragment4.getBinding().rootView).notification.show(R.string.trading_accounts_cant_create_mt5);
                return;
            default:
                final AccountOperationFragment fragment5 = fragment;
                BottomNotificationBinding.bind(fragment5.getBinding().rootView).notification.show(R.string.trading_accounts_cant_create_mt4);
                return;
        }
    }
}
