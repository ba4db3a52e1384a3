/*
 * One click listener class serves three buttons of the level-choice fragment and picks its
 * behaviour from the action code given at construction. Codes 0 and 1 turn the fragment's risk
 * choice off and on. Any other code reads the fragment's current risk choice and passes it to the
 * view model's KYC confirmation, so confirming sends whatever was last selected.
 */
package app.chooselevel;

import android.view.View;

import app.checks.NullChecks;
import app.galnevan.GalneVanViewModel;

import com.landarix.nagapay.presentation.main.galneVan.chooseLevel.ChooseLevelFragment;

import java.util.Objects;

public final class ChooseLevelClickListener implements View.OnClickListener {
    /**
     * Selects the branch: only 0 and 1 have their own cases, and every other value falls through
     * to confirmation.
     */
    public final int action;
    public final ChooseLevelFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ChooseLevelFragment chooseLevelFragment = this.fragment;
            NullChecks.checkNotNullParameter(chooseLevelFragment, "this$0");
            chooseLevelFragment.updateRiskSelection(false);
        } else if (i == 1) {
            ChooseLevelFragment chooseLevelFragment = this.fragment;
            NullChecks.checkNotNullParameter(chooseLevelFragment, "this$0");
            chooseLevelFragment.updateRiskSelection(true);
        } else {
            ChooseLevelFragment chooseLevelFragment = this.fragment;
            NullChecks.checkNotNullParameter(chooseLevelFragment, "this$0");
            GalneVanViewModel viewModel = chooseLevelFragment.getViewModel();
            boolean takeRisk = chooseLevelFragment.getTakeRisk();
            Objects.requireNonNull(viewModel);
            viewModel.confirmKyc(takeRisk);
        }
    }

    public ChooseLevelClickListener(ChooseLevelFragment chooseLevelFragment, int i) {
        this.action = i;
        this.fragment = chooseLevelFragment;
    }
}
