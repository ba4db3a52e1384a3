/*
 * A single click listener shared by the buttons of an investment account-selection dialog, where
 * the mode passed at construction picks the branch to run. Mode 0 only dismisses the dialog. Any
 * other mode switches the host's bottom navigation to the CRYPTO item, sets the view model's
 * logout event to null and then dismisses. Both branches check the owning dialog for null first,
 * which throws if it is missing.
 */
package app.invest.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mainnav.BottomNavActivity;
import app.main.MainViewModel;

import com.landarix.nagapay.presentation.main.invest.selectAccount.InvestSelectAccountDialog;
import com.landarix.nagapay.presentation.ui.NagaPayBottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class InvestSelectAccountClickListener implements View.OnClickListener {

    // Selects which of the dialog's buttons this listener serves.
    public final int mode;
    public final InvestSelectAccountDialog owner;

    /**
     * The mode is stored without a range check, so any value other than 0 takes the navigation
     * branch.
     */
    public InvestSelectAccountClickListener(InvestSelectAccountDialog owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                InvestSelectAccountDialog investSelectAccountDialog = this.owner;
                int i = InvestSelectAccountDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(investSelectAccountDialog, "this$0");
                investSelectAccountDialog.dismiss();
                return;
            default:
                InvestSelectAccountDialog investSelectAccountDialog2 = this.owner;
                int i2 = InvestSelectAccountDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(investSelectAccountDialog2, "this$0");
                // getActivity can return null here, and instanceof is false for null, so the
                // navigation switch is skipped both when there is no activity and when the host is
                // some other activity.
                FragmentActivity lifecycleActivity = investSelectAccountDialog2.getActivity();
                BottomNavActivity bottomNavActivity = null;
                if (lifecycleActivity instanceof BottomNavActivity) {
                    bottomNavActivity = (BottomNavActivity) lifecycleActivity;
                }
                if (bottomNavActivity != null) {
                    bottomNavActivity.selectItem(NagaPayBottomNavigationView.BottomNavigationItem.CRYPTO);
                }
                ((MainViewModel) investSelectAccountDialog2.getViewModel()).getLogoutEvent().setValue(null);
                // Dismissal comes last, after both the activity and the view model have been read
                // through the dialog.
                investSelectAccountDialog2.dismiss();
                return;
        }
    }
}
