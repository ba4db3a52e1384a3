/*
 * Dispatches clicks on the trader details screen to its fragment and view models, selected by the
 * variant number set at construction. Variant 0 shows the copying state, and variant 1 switches
 * the form to ratio input. Variant 2 submits an autocopy request, or sends users at the elementary
 * level or below to the retake-test dialog. Variant 3 opens the trader's feed page in the browser,
 * and any other value stops autocopy. The two toggles work as a pair: variant 1 disables the
 * relative toggle, and variant 2 reads that state to decide which input to send.
 */
package app.trader;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.navigation.ActionOnlyNavDirections;

import app.base.BaseViewModel;
import app.invest.TradingLevelChecker;
import app.ui.util.FragmentExtensionKt;
import app.ui.util.ViewExtensions;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.UserLevel;
import com.landarix.nagapay.presentation.main.invest.traderDetails.TraderDetailsFragment;

import java.util.Arrays;

public final class TraderDetailsClickListener implements View.OnClickListener {
    // Selects which trader details button this listener handles
    public final int variant;
    public final TraderDetailsFragment fragment;

    public TraderDetailsClickListener(TraderDetailsFragment traderDetailsFragment, int variant) {
        this.variant = variant;
        this.fragment = traderDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                TraderDetailsFragment traderFragment = this.fragment;
                traderFragment.showCopyingState();
                return;
            }
            case 1: {
                TraderDetailsFragment traderFragment = this.fragment;
                // A disabled relative toggle marks ratio mode as selected, and variant 2 relies on
                // this to send the ratio instead of the amount.
                traderFragment.getBinding().toggleRelative.setEnabled(false);
                traderFragment.getBinding().toggleFixed.setEnabled(true);
                // The amount inputs are hidden and the ratio inputs shown, then focus moves to the
                // ratio field before the summary is recomputed.
                Group group = traderFragment.getBinding().investmentGroup;
                ViewExtensions.setGone(group);
                Group group2 = traderFragment.getBinding().ratioGroup;
                ViewExtensions.setVisible(group2);
                traderFragment.getBinding().ratioEditText.requestFocus();
                traderFragment.updateSummary();
                return;
            }
            case 2: {
                TraderDetailsFragment traderFragment = this.fragment;
                // Only users above the elementary level may copy; others are sent to retake the test
                if (traderFragment.getNavGraphViewModel().resolveUserLevel().ordinal() > UserLevel.ELEMENTARY.ordinal()) {
                    // A disabled relative toggle means ratio mode, so only the ratio text is sent
                    // and the amount is null. Otherwise the amount is sent through toPlainString
                    // with the ratio null, so exactly one of the two arguments is non-null.
                    if (!traderFragment.getBinding().toggleRelative.isEnabled()) {
                        traderFragment.getViewModel().submitAutocopy(null, traderFragment.getBinding().ratioEditText.getText());
                        return;
                    } else {
                        traderFragment.getViewModel().submitAutocopy(traderFragment.getBinding().amountEditText.getMoneyAmount().toPlainString(), null);
                        return;
                    }
                } else {
                    FragmentExtensionKt.navigateSafely(traderFragment, new ActionOnlyNavDirections(R.id.navigate_to_retake_test_dialog));
                    return;
                }
            }
            case 3: {
                TraderDetailsFragment traderFragment = this.fragment;
                // The trader id from the fragment arguments fills the single placeholder of the
                // feed address.
                String feedUrl = String.format("https://trading.example/user-profile/%s/feed",
                        Arrays.copyOf(new Object[]{traderFragment.getArgs().getTraderId()}, 1));
                FragmentExtensionKt.openBrowser(traderFragment, feedUrl);
                return;
            }
            default: {
                TraderDetailsFragment traderFragment = this.fragment;
                TraderDetailsViewModel viewModel = traderFragment.getViewModel();
                viewModel.stopAutocopy();
                return;
            }
        }
    }
}
