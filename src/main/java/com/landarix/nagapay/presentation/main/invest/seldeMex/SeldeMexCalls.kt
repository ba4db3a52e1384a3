package com.landarix.nagapay.presentation.main.invest.seldeMex

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landarix.nagapay.presentation.ui.NagaCalendarView
import java.time.LocalDate

/** Pull-to-refresh of the trading history: asks for a new page flow with the current bounds. */
class HistoryRefreshListener(private val fragment: SeldeMexFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadHistory(refresh = true)
    }
}

/** The calendar's "confirm range" callback in setter-call form. */
fun NagaCalendarView.setOnConfirmClickListener(listener: (LocalDate, LocalDate) -> Unit) {
    onConfirmClickListener = listener
}
