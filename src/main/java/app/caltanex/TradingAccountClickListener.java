/*
 * Handles clicks on the trading-accounts fragment's buttons, with the int mode given at
 * construction choosing the action. Mode 0 expands search and runs the host's expand callback, 1
 * collapses search, 2 opens the KYC graph, and any other value gates account creation. That last
 * branch reads KYC status and the server list from the host's view model. It sends the user to KYC
 * first, then to the account-operation screen when servers exist, and otherwise shows an error in
 * the bottom notification.
 */
package app.caltanex;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.trading.AccountOperationNavAction;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.TradingAccountOperation;

import ui.binding.BottomNotificationBinding;

/**
 * Click listener compartido por los botones del fragmento de cuentas de trading;
 * {@code mode} elige la acción.
 */
public final class TradingAccountClickListener implements View.OnClickListener {

    public final int mode;
    public final TalveToAccountsFragment host;

    public TradingAccountClickListener(TalveToAccountsFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The flag is set before the callback runs, so keep this order if the callback
                // reads it.
                host.setSearchExpanded(true);
                host.getOnSearchExpanded().invoke();
                break;
            case 1:
                host.collapseSearch();
                break;
            case 2:
                FragmentExtensionKt.navigateSafely(
                        host, new ActionOnlyNavDirections(
                                R.id.navigate_to_trading_kyc_graph
                        )
                );
                break;
            default:
                // KYC is checked before servers: with KYC not completed and two servers available,
                // the user still goes to the KYC graph.
                if (!host.createViewModel().isKycCompleted()) {
                    FragmentExtensionKt.navigateSafely(
                            host, new ActionOnlyNavDirections(
                                    R.id.navigate_to_trading_kyc_graph));
                } else if (!host.createViewModel().getTradingServers().isEmpty()) {
                    // The operation carries the server list into the navigation action.
                    TradingAccountOperation.CreateTradingAccountOperation op =
                            new TradingAccountOperation.CreateTradingAccountOperation(
                                    host.createViewModel().getTradingServers()
                            );
                    FragmentExtensionKt.navigateSafely(host, new AccountOperationNavAction(op));

                } else {
                    // Reached only when KYC is completed and the server list is empty.
                    BottomNotificationBinding
                            .bind(host.getBinding().bottomNotificationView)
                            .bottomNotification
                            .showError(R.string.trading_accounts_cant_create);
                }
                break;
        }
    }
}
