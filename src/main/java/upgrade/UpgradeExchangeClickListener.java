/*
 * Click handler for the exchange upgrade dialog: mode 0 only dismisses it, and any other mode
 * first navigates to the trading KYC graph through navigateSafely, then dismisses.
 */
package upgrade;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.main.crypto.receive.upgrade.UpgradeExchangeDialog;

import app.ui.util.FragmentExtensionKt;

public final class UpgradeExchangeClickListener implements View.OnClickListener {

    public final int mode;
    public final UpgradeExchangeDialog dialog;

    public UpgradeExchangeClickListener(UpgradeExchangeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                // Navigation is started from the dialog before dismiss is called on it.
                FragmentExtensionKt.navigateSafely(this.dialog, new ActionOnlyNavDirections(R.id.navigate_to_trading_kyc_graph));
                this.dialog.dismiss();
                return;
        }
    }
}
