package app.accountoperation;

import android.view.View;


import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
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
                // Rename: the same as the screen's save button (its handler reads the name field
                // and the edited account's terminal id).
                fragment.getBinding().save.callOnClick();
                return;
            case 2:
                // Create: the same as the screen's create button (server, currency and name as
                // picked there).
                fragment.getBinding().createAccountButton.callOnClick();
                return;
            case 3:
                final AccountOperationFragment fragment4 = fragment;
                // The notification binding is created from rootView on every click.
                BottomNotificationBinding.bind(fragment4.getBinding().getRoot()).bottomNotification.showError(R.string.trading_accounts_cant_create_mt5);
                return;
            default:
                final AccountOperationFragment fragment5 = fragment;
                BottomNotificationBinding.bind(fragment5.getBinding().getRoot()).bottomNotification.showError(R.string.trading_accounts_cant_create_mt4);
                return;
        }
    }
}
