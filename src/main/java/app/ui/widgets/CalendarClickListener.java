/*
 * Handles the confirm and cancel buttons of a date range calendar view. Variant 0 passes the
 * selected range to the confirm listener. Any other variant clears the selection, redraws the
 * calendar and filter state, then calls the cancel listener.
 */
package app.ui.widgets;

import android.view.View;

import com.landarix.nagapay.presentation.ui.NagaCalendarView;

import java.time.LocalDate;

public final class CalendarClickListener implements View.OnClickListener {
    // 0 confirms the selected range, otherwise cancels it
    public final int variant;
    public final NagaCalendarView calendarView;

    public CalendarClickListener(NagaCalendarView nagaCalendarView, int variant) {
        this.variant = variant;
        this.calendarView = nagaCalendarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                NagaCalendarView calendar = this.calendarView;
                LocalDate startDate = calendar.getStartDate();
                // With no start date the click is ignored and the confirm listener is not called.
                if (startDate != null) {
                    LocalDate endDate = calendar.getEndDate();
                    // A single selected day counts as both start and end
                    calendar.getOnConfirmClickListener().invoke(startDate, endDate == null ? startDate : endDate);
                    return;
                }
                return;
            }
            default: {
                NagaCalendarView calendar = this.calendarView;
                // Both dates are cleared before the calendar redraws, so the redraw and filter
                // refresh already see an empty selection when the cancel listener runs.
                calendar.setStartDate(null);
                calendar.setEndDate(null);
                calendar.binding.calendarView.notifyCalendarChanged();
                calendar.refreshFilterState();
                calendar.getOnCancelClickListener().invoke();
                return;
            }
        }
    }
}
