/*
 * One listener serves the trading-history screen's buttons, selected by the action code. Code 0
 * works as back. Code 1 shows a single-choice dialog of five period names and hands the selection
 * to PeriodPickerClickListener. Code 2 resets the period to all dates. Code 3 posts a search
 * request to the previous back-stack entry and then leaves. Code 4, and any value outside 0 to 4,
 * opens the calendar.
 */
package app.seldemex;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.SeldeMexPeriod;
import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment;

import app.checks.NullChecks;
import app.util.IntentUtils;
import app.mapping.DelegatedProperty;
import app.ui.util.FragmentExtensionKt;
import app.ui.util.ViewExtensions;
import util.ArrayUtils;

import java.util.List;

public final class SeldeMexClickListener implements View.OnClickListener {
    /**
     * Code 4 and any value not handled by 0 to 3 share the same behaviour: both only show the
     * calendar.
     */
    public final int action;
    public final SeldeMexFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        boolean calendarVisible = true;
        if (i != 0) {
            if (i == 1) {
                SeldeMexFragment seldeMexFragment = this.fragment;
                DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
                NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
                // The five strings appear in the dialog in this order: all dates, today, seven
                // days, last month, custom date.
                List<? extends String> list = ArrayUtils.listOf(new String[]{seldeMexFragment.getString(R.string.invest_trading_history_all_dates), seldeMexFragment.getString(R.string.invest_trading_history_today), seldeMexFragment.getString(R.string.invest_trading_history_seven_days), seldeMexFragment.getString(R.string.invest_trading_history_last_month), seldeMexFragment.getString(R.string.invest_trading_history_custom_date)});
                PeriodPickerClickListener periodPickerClickListener = new PeriodPickerClickListener(seldeMexFragment);
                FragmentActivity requireActivity = seldeMexFragment.requireActivity();
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this branch works only while it is attached.
                NullChecks.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                IntentUtils.showSingleChoiceDialog(requireActivity, "", list, periodPickerClickListener);
            } else if (i == 2) {
                SeldeMexFragment seldeMexFragment = this.fragment;
                DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
                NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
                // Besides setting the period, this restores the calendar icon and hides the custom
                // date row, returning the header to its non-custom layout.
                seldeMexFragment.setPeriod(SeldeMexPeriod.ALL_DATES);
                AppCompatImageView appCompatImageView = seldeMexFragment.getBinding().calendarIcon;
                NullChecks.checkNotNullExpressionValue(appCompatImageView, "binding.calendarIcon");
                ViewExtensions.setVisible(appCompatImageView);
                ConstraintLayout constraintLayout = seldeMexFragment.getBinding().customDateLayout;
                NullChecks.checkNotNullExpressionValue(constraintLayout, "binding.customDateLayout");
                ViewExtensions.setGone(constraintLayout);
            } else if (i == 3) {
                SeldeMexFragment seldeMexFragment = this.fragment;
                DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
                NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
                // The result is set before leaving so that the previous back-stack entry receives
                // it under the request_show_search key with a Unit payload.
                FragmentExtensionKt.setPreviousBackStackResult(seldeMexFragment, "request_show_search", kotlin.Unit.INSTANCE);
                FragmentExtensionKt.finishActivityIfNoBackStack(seldeMexFragment);
            } else if (i != 4) {
                SeldeMexFragment seldeMexFragment = this.fragment;
                DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
                NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
                seldeMexFragment.updateCalendarVisibility(true);
            } else {
                SeldeMexFragment seldeMexFragment = this.fragment;
                DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
                NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
                seldeMexFragment.updateCalendarVisibility(true);
            }
        } else {
            SeldeMexFragment seldeMexFragment = this.fragment;
            DelegatedProperty[] delegatedProperties = SeldeMexFragment.delegates;
            NullChecks.checkNotNullParameter(seldeMexFragment, "this$0");
            View historyCalendar = seldeMexFragment.getBinding().historyCalendar;
            NullChecks.checkNotNullExpressionValue(historyCalendar, "binding.historyCalendar");
            // Visibility 0 is View.VISIBLE; both INVISIBLE and GONE clear the flag, so a calendar
            // that is merely hidden lets back leave the screen.
            if (historyCalendar.getVisibility() != 0) {
                calendarVisible = false;
            }
            // Back closes the open calendar first, otherwise leaves the screen
            if (calendarVisible) {
                seldeMexFragment.updateCalendarVisibility(false);
            } else {
                // Uses the same exit as code 3, without posting any result first.
                FragmentExtensionKt.finishActivityIfNoBackStack(seldeMexFragment);
            }
        }
    }

    public SeldeMexClickListener(SeldeMexFragment seldeMexFragment, int i) {
        this.action = i;
        this.fragment = seldeMexFragment;
    }
}
