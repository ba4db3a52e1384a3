/*
 * Shows a paged order history list with sticky headers, filtered by a period or by start and end
 * dates, with pull-to-refresh and a date-range calendar. initViews sets up the list and calendar
 * and collects the view model's current history flow. setPeriod turns the chosen period into a
 * start date and reloads. loadHistory asks the view model for a new flow only when a bound is set
 * or a refresh is requested, then collects it into the adapter with separators. pagingObserver is
 * attached in onDataBound and detached in onDestroyView; it animates the loading and empty states
 * and reports source errors.
 */
package com.landarix.nagapay.presentation.main.invest.seldeMex

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import app.seldemex.CustomDateRangeListener
import app.seldemex.IsOrderItemPredicate
import app.seldemex.SetHistoryCoroutine
import app.seldemex.SeldeMexAdapter
import app.seldemex.SeldeMexClickListener
import app.seldemex.SeldeMexFragmentArgs
import app.seldemex.SeldeMexViewModel
import app.ui.progress.ProgressFragment
import app.ui.util.handleError
import app.ui.util.hideBottomMenu
import app.ui.util.setGone
import app.ui.util.setVisibleOrGone
import app.ui.widgets.FooterLoadStateAdapter
import app.ui.widgets.StickyHeaderDecoration
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentTradingHistoryBinding as FragmentSeldeMexBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.SeldeMexPeriod
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.animate
import androidx.transition.AutoTransition
import com.google.android.material.transition.MaterialFadeThrough
class SeldeMexFragment : ProgressFragment(R.layout.fragment_trading_history) {
    val binding by viewBinding(FragmentSeldeMexBinding::bind)
    private val viewModel: SeldeMexViewModel by viewModel()
    val navArgs: SeldeMexFragmentArgs by navArgs()
    /**
     * Bounds passed to viewModel.loadHistory; setPeriod always clears endDate, and when both are
     * null without a refresh the existing flow is reused.
     */
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    /**
     * The JVM setter is renamed so it does not clash with the setPeriod(SeldeMexPeriod) function,
     * which has the same JVM signature.
     */
    @set:JvmName("assignPeriod") var period = SeldeMexPeriod.ALL_DATES
    /**
     * Only one collector may feed the adapter, so loadHistory cancels this job before starting the
     * next one.
     */
    private var historyJob: Job? = null

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val adapter by lazy {
        SeldeMexAdapter(requireContext()).apply {
            onOrderClick = OrderHistoryClickListener(fragment = this@SeldeMexFragment)
        }
    }

    /**
     * Kept as a property so the exact instance added in onDataBound can be removed in
     * onDestroyView.
     */
    private val pagingObserver: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.Loading && !binding.refreshLayout.isRefreshing) {
            // This is a refresh the user did not start by swiping, so the skeleton is started
            // mid-transition instead of the swipe spinner.
            binding.refreshLayout.animate(
                transitionSet = AutoTransition(),
                onMiddleAnimation = ClearFilterAction(fragment = this@SeldeMexFragment)
            )
        } else if (it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached) {
            // Stops the swipe spinner once the refresh is done and no earlier page remains, then
            // fades the empty state in or out.
            binding.refreshLayout.isRefreshing = false
            binding.refreshLayout.animate(
                transitionSet = MaterialFadeThrough().apply {
                    // Without the secondary animator only the fade runs.
                    secondaryAnimatorProvider = null
                    duration = 500L
                },
                onMiddleAnimation = SeldeMexEmptyStateUpdater(it, this@SeldeMexFragment)
            )
        }
        // Errors of the paging source are reported for each load type
        val sourceStates = it.source
        val refreshState = sourceStates.refresh
        if (refreshState is LoadState.Error) {
            handleError(refreshState.error)
        }
        val prependState = sourceStates.prepend
        if (prependState is LoadState.Error) {
            handleError(prependState.error)
        }
        val appendState = sourceStates.append
        if (appendState is LoadState.Error) {
            handleError(appendState.error)
        }
    }

    override fun createViewModel(): BaseViewModel?
        = viewModel

    override fun initViews() {
        hideBottomMenu()
        binding.historyList.layoutManager = LinearLayoutManager(activity)
        // The footer shows the adapter's append load state below the list.
        binding.historyList.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter())
        binding.historyList.addItemDecoration(
            StickyHeaderDecoration(
                binding.historyList,
                isHeaderPredicate = IsOrderItemPredicate(fragment = this@SeldeMexFragment)
            )
        )

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        binding.refreshLayout.setOnRefreshListener(HistoryRefreshListener(this@SeldeMexFragment))

        // Both dates are still null here, so this only re-collects the flow the view model already
        // holds, if any, and a recreated view keeps its history.
        loadHistory(refresh = false)
        val today = YearMonth.now()
        binding.historyCalendar.run {
            // The calendar spans twelve months back up to the current month.
            updateDateRange(today.minusYears(1), today, null, null)

            setOnConfirmClickListener(CustomDateRangeListener(this@SeldeMexFragment))

            findViewById<View>(R.id.header).setGone()
        }
    }

    override fun onDataBound() {
        // The listener index selects the action of each view
        binding.close.setOnClickListener(SeldeMexClickListener(this@SeldeMexFragment, 0))
        binding.calendarIcon.setOnClickListener(SeldeMexClickListener(this@SeldeMexFragment, 1))
        // Registered here and removed in onDestroyView.
        adapter.addLoadStateListener(listener = pagingObserver)
        binding.customDateClose.setOnClickListener(SeldeMexClickListener(this@SeldeMexFragment, 2))
        binding.emptyHistoryPlaceholder.openTradeButton.setOnClickListener(
            SeldeMexClickListener(this@SeldeMexFragment, 3)
        )
        binding.endDateLabel.setOnClickListener(SeldeMexClickListener(this@SeldeMexFragment, 4))
        binding.startDateLabel.setOnClickListener(SeldeMexClickListener(this@SeldeMexFragment, 5))
    }

    override fun loadData() {}

    fun setPeriod(period: SeldeMexPeriod) {
        // Picking the current period again triggers no reload.
        if (period == this.period) return

        binding.calendarIcon.isSelected = period != SeldeMexPeriod.ALL_DATES

        this.period = period
        endDate = null
        // TODAY starts today, LAST_WEEK starts seven days back, and LAST_MONTH starts on the first
        // day of the current month. ALL_DATES and CUSTOM leave both bounds null.
        startDate = when (period) {
            SeldeMexPeriod.TODAY -> LocalDate.now()
            SeldeMexPeriod.LAST_WEEK -> LocalDate.now().minusDays(7)
            SeldeMexPeriod.LAST_MONTH -> LocalDate.now().withDayOfMonth(1)
            else -> null
        }

        // For ALL_DATES both bounds are null, so without the refresh flag the old filtered flow
        // would be kept. The other periods set a start date and get a new flow anyway.
        loadHistory(refresh = this.period == SeldeMexPeriod.ALL_DATES)
    }

    fun loadHistory(refresh: Boolean) {
        val start = startDate
        val end = endDate
        // With no bounds and no refresh, the previously built flow is collected again.
        if (start != null || end != null || refresh) {
            viewModel.historyFlow = viewModel.loadHistory(start, end)
        }
        val history = viewModel.historyFlow
        historyJob?.cancel()
        historyJob = lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            history?.collectLatest {
                adapter.submitData(
                    it.insertSeparators(
                        generator = SetHistoryCoroutine(
                            period = period,
                            adapter = adapter,
                            context = requireContext()
                        )
                    )
                )
            }
        }
    }

    fun updateCalendarVisibility(isCalendarVisible: Boolean) {
        // The icon shows only while the calendar is hidden and the period is not CUSTOM; a custom
        // range hides it either way.
        binding.calendarIcon.setVisibleOrGone(if (!isCalendarVisible && period != SeldeMexPeriod.CUSTOM) true else false)
        binding.title.text = getString(
            if (isCalendarVisible) R.string.card_transactions_calendar_choose_time_period
            else R.string.invest_trading_history
        )
        binding.historyCalendar.setVisibleOrGone(isCalendarVisible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view and the observer touches binding, so it must be detached
        // when the view goes away.
        adapter.removeLoadStateListener(listener = pagingObserver)
    }

    companion object {
        /** The delegated properties of this screen, as the decompiled click listener reads them. */
        @JvmField
        val delegates: Array<app.mapping.DelegatedProperty<*>> = emptyArray()
    }
}
