/*
 * Shows the card's transactions as a paged list, with a text search, a date-range calendar filter,
 * pull-to-refresh and empty and loading placeholders. applyFilter creates or reuses the flow held
 * in the view model and feeds it into the adapter, and applySearch wraps that same flow with the
 * search text. Only one collection job feeds the adapter at a time: each new one cancels the last.
 * The view model keeps the dates, the pending-reload flag and the flow, so they outlive the view.
 * The load-state listener drives the skeleton, the refresh spinner, the placeholders and error
 * handling.
 */
package com.landarix.nagapay.presentation.main.home.cardTransaction

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.progress.ProgressFragment
import app.cardtransaction.CardTransactionsAdapter
import app.cardtransaction.CardTransactionsViewModel
import app.cardtransaction.NavigateToTransactionDetailsAction
import app.cardtransaction.SearchTransactionsFlow
import com.landarix.nagapay.R
import com.landarix.nagapay.databinding.FragmentCardTransactionsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import app.extensions.beginTransition as doOnPreDrawWithTransition
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.transition.AutoTransition
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.util.addTextWatcher
import app.ui.util.applySharedElementTransition
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateWithSharedElements
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.showKeyboard
import app.ui.widgets.FooterLoadStateAdapter
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.abs

class CardTransactionsFragment : ProgressFragment(R.layout.fragment_card_transactions) {

	val viewModel: CardTransactionsViewModel by viewModel()


	override fun createViewModel() = viewModel

	val binding by viewBinding(FragmentCardTransactionsBinding::bind)

	/**
	 * The tapped image's transition name goes into the action along with the image view, so the
	 * details screen can run a shared-element transition from that image.
	 */
	val adapter = CardTransactionsAdapter().apply {
		itemClickListener = { transaction, image ->
			this@CardTransactionsFragment.navigateWithSharedElements(
				NavigateToTransactionDetailsAction(
					transitionImage = image.transitionName,
					cardTransaction = transaction,
				),
				image,
			)
		}
	}

	/**
	 * Set when search is tapped and read in updateHeaderProgress, which shows the keyboard once
	 * the header is fully expanded and then clears the flag.
	 */
	@JvmField var shouldFocusSearch = false
	/**
	 * When true at the end of a refresh, the list jumps to the top once and the flag is cleared.
	 */
	var scrollToTopPending = false
	private var isSearchExpanded = false
	/**
	 * Cancelled before every new collection so that two flows never both call setTransactions.
	 */
	private var transactionsJob: Job? = null

	// Click callbacks, no-op by default
	var onSearchClick: () -> Unit = {}
	var onStatisticClick: () -> Unit = {}
	var onFilterClick: () -> Unit = {}
	var onTopUpClick: () -> Unit = {}

	init {
		applySharedElementTransition()
	}

	override fun initViews() {
		binding.statistic.setGone()
		binding.filter.setGone()

		binding.emptyTransactionsPlaceholder.topUp.setVisible()
		binding.transactionsList.layoutManager =
			LinearLayoutManager(activity)
		binding.transactionsList.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter())
		adapter.selectedCurrency = viewModel.currency
		// Stays off until the load-state listener turns it on, after a load, when the first row is
		// fully visible.
		binding.refreshLayout.isEnabled = false
		binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
		binding.refreshLayout.setOnRefreshListener {
			// Clears the pending flag before applyFilter(), which has no dates and is forced to
			// reload.
			viewModel.reloadPending = false
			// reloadPending was just cleared, so the icon stays selected only while the calendar
			// is open with at least one date set.
			binding.calendarIcon.isSelected = viewModel.reloadPending ||
					(binding.transactionsCalendar.isVisible && (viewModel.startDate != null || viewModel.endDate != null))
			// A forced reload with no dates also stores null start and end dates in the view
			// model, so the range is dropped.
			applyFilter(resetAdapterState = true)
		}
		// The calendar covers twelve months back through the current month, which is thirteen
		// months in all.
		val today = YearMonth.now()
		binding.transactionsCalendar.updateDateRange(
			startMonth = today.minusMonths(12),
			endMonth = today,
			startDate = viewModel.startDate,
			endDate = viewModel.endDate,
		)
		// Both arguments are ignored, because onCalendarConfirm reads the dates back from the
		// calendar itself.
		binding.transactionsCalendar.onConfirmClickListener = { _, _ -> onCalendarConfirm() }
		binding.transactionsCalendar.onCancelClickListener = onCalendarCancel
		// Restores the icon state from the view model when the view is created again.
		binding.calendarIcon.isSelected = viewModel.reloadPending
		updateHeaderProgress(if (isSearchExpanded) 1f else 0f)
		// With no arguments, an existing flow is reused, so a recreated view shows the list that
		// was already loaded.
		applyFilter()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onDataBound() {
		// Touching the list closes an open calendar and drops search focus; false is returned, so
		// the touch still scrolls the list.
		binding.transactionsList.setOnTouchListener { v, event ->
			if (binding.transactionsCalendar.visibility == View.VISIBLE) {
				setCalendarVisible(false)
			}
			onSearchDismiss(v, event)
		}
		binding.emptyTransactionsPlaceholder.root.setOnTouchListener(::onSearchDismiss)

		binding.search.setOnClickListener {
			shouldFocusSearch = true
			onSearchClick()
		}
		binding.calendarIcon.setOnClickListener {
			setCalendarVisible(!binding.transactionsCalendar.isVisible)
		}
		binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				// The calendar is closed only while the search header is expanded.
				if (isSearchExpanded && binding.transactionsCalendar.visibility == View.VISIBLE) {
					setCalendarVisible(false)
				}
			}
		}
		binding.clearSearch.setOnClickListener {
			binding.searchEditText.text?.clear()
			binding.searchEditText.requestFocus()
		}
		binding.searchEditText.addTextWatcher { text ->
			applySearch(text)
		}

		binding.emptyTransactionsPlaceholder.topUp.setOnClickListener {
			onTopUpClick()
		}

		// The adapter belongs to the fragment and outlives the view, so both are removed again in
		// onDestroyView.
		adapter.registerAdapterDataObserver(dataObserver)
		adapter.addLoadStateListener(loadStateListener)
		// A new view also gets the state that the list already has: the listener hears only its changes.
		viewLifecycleOwner.lifecycleScope.launch { loadStateListener(adapter.loadStateFlow.first()) }
	}

	/**
	 * Acts only while the search field has focus; performClick keeps the touch visible to
	 * accessibility services.
	 */
	private fun onSearchDismiss(view: View, event: MotionEvent): Boolean {
		if (binding.searchEditText.hasFocus()) {
			view.performClick()
			hideKeyboard(binding.searchEditText)
			binding.searchEditText.clearFocus()
		}
		return false
	}

	/**
	 * With no flow yet, an unfiltered flow is loaded and collected without the text and without
	 * storing it in the view model; otherwise the stored flow is filtered and cached in the view
	 * model's scope.
	 */
	private fun applySearch(text: String) {
		val transactionsFlow = viewModel.transactionsFlow
		val filteredFlow = transactionsFlow?.let {
			SearchTransactionsFlow(it, text).cachedIn(viewModel.viewModelScope)
		}

		val flowToCollect = filteredFlow ?: viewModel.loadTransactions(null, null)
		transactionsJob?.cancel()
		transactionsJob = lifecycleScope.launch {
			flowToCollect.collectLatest { transactions ->
				adapter.setTransactions(requireContext(), transactions)
			}
		}
	}

	/**
	 * reloadPending is true for any start date, or for an end date while the icon is already
	 * selected. With only a start date, the range is incomplete, so applyFilter keeps the current
	 * flow unless none exists yet.
	 */
	val onCalendarConfirm: () -> Unit = {
		viewModel.startDate = binding.transactionsCalendar.startDate
		viewModel.endDate = binding.transactionsCalendar.endDate
		viewModel.reloadPending = viewModel.startDate != null ||
				(binding.calendarIcon.isSelected && viewModel.endDate != null)
		binding.calendarIcon.isSelected = viewModel.reloadPending
		applyFilter(startDate = viewModel.startDate, endDate = viewModel.endDate)
		setCalendarVisible(false)
	}

	@JvmField val onCalendarCancel: () -> Unit = {
		setCalendarVisible(false)
	}

	/**
	 * Returns the field to its idle look: the end margin is set to 12 dp in pixels and reassigned
	 * so the layout picks it up.
	 */
	fun resetSearch() {
		binding.clearSearch.setGone()
		binding.searchIcon.setVisible()
		binding.searchEditText.text?.clear()
		val lp = binding.searchEditText.layoutParams as ViewGroup.MarginLayoutParams
		lp.marginEnd = DisplayUnits.dpToPx(requireActivity(), 12)
		binding.searchEditText.layoutParams = lp
		hideKeyboard(binding.searchEditText)
	}

	/**
	 * Loads a new flow when none exists, when both dates are given, or when a reset is forced;
	 * loading stores the given dates, nulls included, and sets reloadPending from the start date
	 * alone.
	 */
	fun applyFilter(startDate: LocalDate? = null, endDate: LocalDate? = null, resetAdapterState: Boolean = false) {
		val flowIsReady = viewModel.transactionsFlow != null
		val dateRangeIsComplete = startDate != null && endDate != null
		// reload transactions only if flow isn't ready, a complete date range is given or reload forced.
		// Otherwise reuse old flow.
		if (!flowIsReady || dateRangeIsComplete || resetAdapterState) {
			viewModel.startDate = startDate
			viewModel.endDate = endDate
			viewModel.reloadPending = startDate != null
			viewModel.transactionsFlow = viewModel.loadTransactions(startDate, endDate)
		}
		// Non-null here because either it was set earlier or the branch above just assigned it.
		val transactionsFlow = viewModel.transactionsFlow!!
		transactionsJob?.cancel()
		transactionsJob = lifecycleScope.launch {
			transactionsFlow.collectLatest { transactions ->
				adapter.setTransactions(requireContext(), transactions)
			}
		}
	}

	fun setCalendarVisible(isVisible: Boolean) {
		// While a reload is pending, the icon stays selected even after the calendar closes.
		binding.calendarIcon.isSelected = isVisible || viewModel.reloadPending
		// The change is made inside the transition helper with an AutoTransition, so the resulting
		// layout change can be animated.
		binding.refreshLayout.doOnPreDrawWithTransition(AutoTransition()) {
			binding.transactionsCalendar.setVisibleOrGone(isVisible)
		}
	}

	/**
	 * Any header change first resets the search and closes the calendar. At 0.25 the collapsed row
	 * has alpha 0.5; at 0.75 the search row has alpha 0.5. At exactly 0.5 both branches run and
	 * the second wins, leaving the search row visible at alpha 0.
	 */
	fun updateHeaderProgress(value: Float) {
		if (binding.clearSearch.isVisible) {
			resetSearch()
		}
		if (binding.transactionsCalendar.isVisible) {
			setCalendarVisible(false)
		}
		if (value <= 0.5) {
			isSearchExpanded = false
			binding.searchContainer.setInvisible()
			binding.collapsedContainer.setVisible()
			binding.collapsedContainer.alpha = (1 - value * 2)
		}
		if (value >= 0.5) {
			isSearchExpanded = true
			binding.collapsedContainer.setInvisible()
			binding.searchContainer.setVisible()
			binding.searchContainer.alpha = abs(.5f - value) * 2
		}
		// The keyboard is shown only at exactly 1f, so a header that stops partway open leaves it
		// hidden.
		if (value == 1f && shouldFocusSearch) {
			shouldFocusSearch = false
			showKeyboard(binding.searchEditText)
		}
	}

	/**
	 * Shows or hides the empty-search placeholder as rows arrive and leave.
	 */
	private val dataObserver = object : RecyclerView.AdapterDataObserver() {

		override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
			if (itemCount > 0) {
				binding.emptySearchPlaceholder.root.setGone()
			}
		}

		override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
			// The item count after the removal; with 5 items and 5 removed from position 0
			// this gives 0 and the empty search placeholder is shown.
			val currentItemCount = adapter.itemCount
			// Only removals that start at the first position can empty the list this way.
			if (positionStart == 0 && currentItemCount <= 0) {
				binding.emptySearchPlaceholder.root.setVisible()
			}
		}
	}

	/**
	 * Nothing is loaded here, because initViews starts loading through applyFilter.
	 */
	override fun loadData() = Unit

	/**
	 * A refresh that the user did not pull scrolls to the top and, on an empty list, starts the
	 * skeleton. A finished refresh, once the start of the data is reached, settles the spinner and
	 * placeholders.
	 */
	private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
		if (state.refresh is LoadState.Loading && !binding.refreshLayout.isRefreshing) {
			binding.transactionsList.scrollToPosition(0)
			if (adapter.itemCount == 0) {
				binding.refreshLayout.doOnPreDrawWithTransition(AutoTransition()) {
					binding.skeleton.startLoading()
				}
			}
		} else if (state.refresh is LoadState.NotLoading && state.prepend.endOfPaginationReached) {
			// Pull-to-refresh is allowed only while the first row is fully visible.
			binding.refreshLayout.isEnabled =
				(binding.transactionsList.layoutManager as LinearLayoutManager)
					.findFirstCompletelyVisibleItemPosition() == 0
			binding.refreshLayout.isRefreshing = false
			if (scrollToTopPending) {
				scrollToTopPending = false
				binding.transactionsList.scrollToPosition(0)
			}
			// A 500 ms fade-through is used, and its interpolator is set to null.
			binding.refreshLayout.doOnPreDrawWithTransition(MaterialFadeThrough().apply {
				interpolator = null
				duration = 500
			}) {
				if (adapter.itemCount == 0) {
					binding.skeleton.stopLoading()
				}
				EmptyStateUpdater(state, this).invoke()
			}
		}
		val sourceStates = state.source
		(sourceStates.refresh as? LoadState.Error)?.let { handleError(it.error) }
		(sourceStates.prepend as? LoadState.Error)?.let { handleError(it.error) }
		(sourceStates.append as? LoadState.Error)?.let { handleError(it.error) }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Removing both stops the fragment-owned adapter from calling into this view's binding
		// after it is gone.
		adapter.unregisterAdapterDataObserver(dataObserver)
		adapter.removeLoadStateListener(loadStateListener)
	}
}
