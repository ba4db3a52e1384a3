/*
 * Handles clicks for several views of the invest screen with one listener type. The action code
 * fixed at construction selects the behaviour. Actions 0 and 1 open the account picker, 2 starts a
 * top-up or automatic login, and 3 and 4 select the first tab. Any other code animates the refresh
 * icon, reloads dynamic data for the selected account and publishes a request over MQTT.
 */
package app.invest;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.checks.NullChecks;

import app.mapping.DelegatedProperty;

import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.presentation.entity.TradingAccount;
import com.landarix.nagapay.presentation.main.invest.InvestRootFragment;

public final class InvestClickListener implements View.OnClickListener {
    public final int action;
    public final InvestRootFragment fragment;

    /**
     * The action value must match one of the switch cases below. Any value outside 0–4 is treated
     * as a refresh.
     */
    public InvestClickListener(InvestRootFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.showAccountPicker();
                return;
            }
            case 1: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.showAccountPicker();
                return;
            }
            case 2: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                // Fiat accounts open the top-up flow, other accounts log in automatically
                if (fragment.createViewModel().getSelectedAccount().getCurrency().isFiat()) {
                    TradingAccount tradingAccount = fragment.createViewModel().getSelectedAccount();
                    NullChecks.checkNotNull(tradingAccount, "account");
                    // The selected account is passed as the navigation argument, so the top-up
                    // flow works on the same account.
                    FragmentExtensionKt.navigateSafely(fragment, new NavigateToTopUpGraphDirections(tradingAccount));
                } else {
                    fragment.createViewModel().autologin();
                }
                return;
            }
            case 3: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.selectFirstTab();
                return;
            }
            case 4: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                fragment.selectFirstTab();
                return;
            }
            // Refresh path, used for every action value other than 0–4.
            default: {
                InvestRootFragment fragment = this.fragment;
                DelegatedProperty[] properties = InvestRootFragment.properties;
                NullChecks.checkNotNull(fragment, "this$0");
                ImageView imageView = fragment.getBinding().refreshIcon;
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon rotates about its own
                // centre. A repeat count of -1 is Animation.INFINITE, giving one full turn every
                // 500 ms with no end set here.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(500L);
                imageView.startAnimation(rotateAnimation);
                fragment.createViewModel().getDynamicData(fragment.createViewModel().getSelectedAccount());
                InvestRootViewModel viewModel = fragment.createViewModel();
                // Publishes the selected index, the selected account's broker server id as a
                // string, and its terminal id.
                viewModel.getMqttManager().publish(viewModel.getSelectedIndex(), String.valueOf(viewModel.getSelectedAccount().getBrokerServerId()), viewModel.getSelectedAccount().getTerminalId());
                return;
            }
        }
    }
}
