package app.calendar

import androidx.annotation.IdRes

/** Ids of the header and footer views inside a month's layout. */
internal class MonthHolderIds(@IdRes val headerViewId: Int, @IdRes val footerViewId: Int)
