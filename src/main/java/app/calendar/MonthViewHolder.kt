/*
 * Holds a month item's root view, its month containers and the header and footer views found by
 * id, with factories for filling them. Both ids must exist in monthHolder, because the lookups are
 * stored as non-null View.
 */
package app.calendar

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class MonthViewHolder(config: MonthHolderIds,
                               monthHolder: ViewGroup,
                               val months: List<MonthContainer>,
                               var headerFactory: ViewContainerFactory<DayViewContainer>,
                               var footerFactory: ViewContainerFactory<DayViewContainer>) :
    RecyclerView.ViewHolder(monthHolder) {
    val headerView: View = monthHolder.findViewById(config.headerViewId)
    val footerView: View = monthHolder.findViewById(config.footerViewId)

    /**
     * Both start null; nothing in this holder creates them.
     */
    var headerContainer: DayViewContainer? = null
    var footerContainer: DayViewContainer? = null
}
