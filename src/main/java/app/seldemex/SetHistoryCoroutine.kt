/*
 * Decides whether a date header goes between two adjacent orders, given the earlier order and the
 * next one. The earlier order is null at the start of the list and the next one is null at the
 * end. It returns a header built through the adapter, or null for no header. For ALL_DATES, the
 * first order gets a header by how recent it is. Later gaps get a header when the orders cross
 * into an earlier week or change month. The fixed periods put one header before the first order
 * and none elsewhere.
 */
package app.seldemex

import android.content.Context
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.entity.OrderHistory
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.presentation.entity.SeldeMexPeriod
import app.extensions.asLocalDate
import app.extensions.formatDateWithPattern
import app.extensions.getAppLocale
import java.time.LocalDate
import java.time.temporal.ChronoField

internal class SetHistoryCoroutine(
    private val period: SeldeMexPeriod,
    private val adapter: SeldeMexAdapter,
    private val context: Context,
) : suspend (OrderHistory?, OrderHistory?) -> SingleHeaderItem? {
    override suspend fun invoke(history: OrderHistory?, nextItem: OrderHistory?): SingleHeaderItem? {
        // Today's date is read on each call, so the headers depend on the day the list is built.
        val currentDate = LocalDate.now()

        val firstItem = history
        val secondItem = nextItem

        return when (period) {
            SeldeMexPeriod.ALL_DATES -> {
                // A null next item means the list has ended, so nothing follows the last order.
                if (secondItem == null) return null

                if (firstItem == null) {
                    val secondItemDate = secondItem.closeTime.asLocalDate()


                    // with(DAY_OF_WEEK, 1) moves a date to the Monday of its ISO week, so equal
                    // epoch days mean the same week. For example, a Sunday and the Monday six days
                    // earlier match. This test runs before the month test, so an order this week
                    // shows "this week" even when the week began in the previous month.
                    if (secondItemDate.with(ChronoField.DAY_OF_WEEK, 1)
                            .toEpochDay() == currentDate.with(
                            ChronoField.DAY_OF_WEEK, 1
                        ).toEpochDay()
                    ) {
                        adapter.createHeaderItem(context.getString(R.string.invest_trading_history_this_week))
                    } else if (secondItemDate.month.value == currentDate.month.value && secondItemDate.year == currentDate.year) {
                        adapter.createHeaderItem(context.getString(R.string.invest_trading_history_this_month))
                    } else if (secondItemDate.year == currentDate.year) {
                        // The order is in an earlier month of the current year, so the month name
                        // alone is shown.
                        adapter.createHeaderItem(
                            secondItem.closeTime.formatDateWithPattern(
                                "MMMM",
                                context.getAppLocale()
                            )
                        )
                    } else {
                        // The order is from another year, so the month name is followed by the
                        // year.
                        adapter.createHeaderItem(
                            secondItem.closeTime.formatDateWithPattern(
                                "MMMM yyyy",
                                context.getAppLocale()
                            )
                        )
                    }
                } else {
                    // The boundary is the Monday of the current week. When the earlier order is on
                    // or after it and the next one falls before it, the next one's own header
                    // starts: "this month" within the current month, else its month.
                    val crossesWeek = !firstItem.closeTime.asLocalDate().isBefore(LocalDate.now()
                            .with(ChronoField.DAY_OF_WEEK, 1))
                        && secondItem.closeTime.asLocalDate().isBefore(LocalDate.now()
                            .with(ChronoField.DAY_OF_WEEK, 1))
                    // A week crossing counts as a change even when both orders share a month. For
                    // example, orders in months 3 and 2 of one year, or of different years, also
                    // set this.
                    val monthChanges = crossesWeek
                        || firstItem.closeTime.asLocalDate().month.value != secondItem.closeTime.asLocalDate().month.value
                        || firstItem.closeTime.asLocalDate().year != secondItem.closeTime.asLocalDate().year
                    // Once the orders leave the current week but stay in the current month, the
                    // "this week" header from the list start is followed by "this month".
                    if (crossesWeek
                        && secondItem.closeTime.asLocalDate().month == currentDate.month
                        && secondItem.closeTime.asLocalDate().year == currentDate.year
                    ) {
                        adapter.createHeaderItem(context.getString(R.string.invest_trading_history_this_month))
                    } else if (monthChanges && secondItem.closeTime.asLocalDate().year == currentDate.year) {
                        // The month changes within the current year, or the orders cross into an
                        // earlier month of this year, so the next order's month name is shown.
                        adapter.createHeaderItem(
                            secondItem.closeTime.formatDateWithPattern(
                                "MMMM",
                                context.getAppLocale()
                            )
                        )
                    } else if (monthChanges) {
                        // The month changes into another year, so the month name carries the year.
                        adapter.createHeaderItem(
                            secondItem.closeTime.formatDateWithPattern(
                                "MMMM yyyy",
                                context.getAppLocale()
                            )
                        )
                    } else {
                        // The two orders share a month, with no week crossing between them, so no
                        // header goes between them.
                        null
                    }
                }
            }
            // Fixed periods place one header before the first order, only when the list holds at
            // least one order. A period not listed here, such as CUSTOM, gets no headers.
            SeldeMexPeriod.TODAY -> {
                if (firstItem == null && secondItem != null) {
                    adapter.createHeaderItem(context.getString(R.string.invest_trading_history_today))
                } else {
                    null
                }
            }
            SeldeMexPeriod.LAST_WEEK -> {
                if (firstItem == null && secondItem != null) {
                    adapter.createHeaderItem(context.getString(R.string.invest_trading_history_seven_days))
                } else {
                    null
                }
            }
            SeldeMexPeriod.LAST_MONTH -> {
                if (firstItem == null && secondItem != null) {
                    adapter.createHeaderItem(context.getString(R.string.invest_trading_history_last_month))
                } else {
                    null
                }
            }
            else -> return null
        }
    }
}
