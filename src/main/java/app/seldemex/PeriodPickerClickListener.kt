/*
 * Turns the index picked in the period dialog into a fragment action. Indexes 0 to 3 set a fixed
 * period, 4 opens the calendar, and any other index does nothing. The dialog argument is not used.
 */
package app.seldemex

import android.content.DialogInterface
import com.landarix.nagapay.presentation.entity.SeldeMexPeriod
import com.landarix.nagapay.presentation.main.invest.seldeMex.SeldeMexFragment

internal class PeriodPickerClickListener(private val fragment: SeldeMexFragment) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                fragment.setPeriod(SeldeMexPeriod.ALL_DATES)
            }
            1 -> {
                fragment.setPeriod(SeldeMexPeriod.TODAY)
            }
            2 -> {
                fragment.setPeriod(SeldeMexPeriod.LAST_WEEK)
            }
            3 -> {
                fragment.setPeriod(SeldeMexPeriod.LAST_MONTH)
            }
            4 -> {
                // Index 4 sets no period here; CustomDateRangeListener sets CUSTOM once it
                // receives a date range.
                fragment.updateCalendarVisibility(true)
            }
            else -> {
                // Do nothing.
            }
        }

    }
}
