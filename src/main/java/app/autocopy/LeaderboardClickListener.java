/*
 * A click listener whose integer kind, fixed at construction, picks one of five actions on an
 * autocopy fragment: open the manage-autocopy screen, check the leaderboard option in the board
 * type group, show a leaderboard period picker, show an all-trades or skipped-and-missed picker,
 * or navigate to one of two graph destinations. Every case reads the fragment captured by the
 * constructor, so one instance is built per clickable view with the kind that view needs. Both
 * picker cases hand the labels and a listener bound to the same fragment to
 * IntentUtils.showChoiceDialog on the hosting activity.
 */
package app.autocopy;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mapping.DelegatedProperty;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.LeaderboardFilter;

import app.util.IntentUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.invest.NavigateToLevelTestInfoDirections;
import app.invest.NavigateToGalneVanGraph;
import app.invest.TradingLevelChecker;

import app.ui.util.FragmentExtensionKt;

import util.ArrayUtils;

public final class LeaderboardClickListener implements View.OnClickListener {
    public final int kind;
    public final AutocopyFragment fragment;

    public LeaderboardClickListener(AutocopyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 have their own case; any other value, negative or larger, falls to the
        // default navigation.
        switch (this.kind) {
            case 0:
                AutocopyFragment autocopyFragment = this.fragment;
                DelegatedProperty[] properties = AutocopyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(autocopyFragment, "");
                // The destination is given only by its action id, so no arguments travel with this
                // navigation.
                FragmentExtensionKt.navigateSafely(autocopyFragment, new androidx.navigation.ActionOnlyNavDirections(R.id.navigate_to_manage_autocopy));
                return;
            case 1:
                AutocopyFragment autocopyFragment2 = this.fragment;
                DelegatedProperty[] properties2 = AutocopyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(autocopyFragment2, "");
                // This changes the checked item of the boardType group in the fragment's binding,
                // so it only works while that binding is available.
                autocopyFragment2.getBinding().boardType.check(R.id.leaderboard);
                return;
            case 2:
                AutocopyFragment autocopyFragment3 = this.fragment;
                DelegatedProperty[] properties3 = AutocopyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(autocopyFragment3, "");
                // The labels come from each filter's resource id in a fixed order: all time,
                // today, this week, this month, this year. Reordering them changes which filter
                // sits at each position of the list given to the dialog.
                List choices = ArrayUtils.listOf(new String[]{autocopyFragment3.getString(LeaderboardFilter.ALL_TIME.getResId()), autocopyFragment3.getString(LeaderboardFilter.TODAY.getResId()), autocopyFragment3.getString(LeaderboardFilter.THIS_WEEK.getResId()), autocopyFragment3.getString(LeaderboardFilter.THIS_MONTH.getResId()), autocopyFragment3.getString(LeaderboardFilter.THIS_YEAR.getResId())});
                LeaderboardFilterDialogListener listener = new LeaderboardFilterDialogListener(autocopyFragment3);
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the dialog is only shown from a live screen.
                FragmentActivity requireActivity = autocopyFragment3.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                IntentUtils.showChoiceDialog(requireActivity, "", choices, listener);
                return;

            case 3:
                AutocopyFragment autocopyFragment4 = this.fragment;
                DelegatedProperty[] properties4 = AutocopyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(autocopyFragment4, "");
                // Two labels are offered here, all trades first and skipped-and-missed second, in
                // that order.
                List choices2 = ArrayUtils.listOf(new String[]{autocopyFragment4.getString(R.string.autocopy_all_trades), autocopyFragment4.getString(R.string.autocopy_skipped_and_missed)});
                ToggleDialogListener listener2 = new ToggleDialogListener(autocopyFragment4);
                FragmentActivity requireActivity2 = autocopyFragment4.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                IntentUtils.showChoiceDialog(requireActivity2, "", choices2, listener2);
                return;
            default:
                AutocopyFragment autocopyFragment5 = this.fragment;
                DelegatedProperty[] properties5 = AutocopyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(autocopyFragment5, "");
                // The view model must implement TradingLevelChecker or the cast throws. A positive
                // days value, such as 3, picks the level test info directions; zero or a negative
                // value picks the other graph direction. Both are built with true.
                FragmentExtensionKt.navigateSafely(autocopyFragment5, ((TradingLevelChecker) autocopyFragment5.getGraphViewModel()).daysUntilKycExpiry() > 0 ? new NavigateToLevelTestInfoDirections(true) : new NavigateToGalneVanGraph(true));
                return;
        }
    }
}
