/*
 * Shows a searchable, date-filterable list of crypto transactions that opens a details screen on
 * tap, with its search bar animated by a slide offset from outside. The view model's transactions
 * live data drives loadData, which shows a loading skeleton, reports errors or passes successful
 * data to filterTransactions. filterTransactions filters by title, rebuilds the adapter list with
 * day headers and pushes a DiffUtil update. Search text changes, clearing the search and the
 * calendar's confirm button all lead back into filterTransactions or loadTransactions.
 * pendingKeyboardHide is set by a search tap and consumed by onSlideOffset once the offset reaches
 * 1.
 */
package crypto.transactions

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.country.callback.CountryDiffCallback
import app.data.repository.copyList
import app.extensions.formatRelativeDate
import app.extensions.isDifferentDay
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import app.caltanex.SearchFocusChangeListener
import app.caltanex.TouchDispatchListener
import app.ui.util.addTextWatcher
import app.ui.util.applySharedElementTransition
import app.ui.util.getTextString
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateWithSharedElements
import app.extensions.runTransition
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.showKeyboard
import app.valrador.NavigateToCryptoTransactionDetails
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentCryptoTransactionsBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.CryptoTransaction
import com.landarix.nagapay.presentation.entity.SingleHeaderItem
import com.landarix.nagapay.presentation.entity.TradingAccount
import java.time.YearMonth
import java.util.Calendar
import kotlin.math.abs
import app.ui.util.DisplayUnits
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.transition.AutoTransition
import com.google.android.material.transition.MaterialFadeThrough
class CryptoTransactionsFragment :
    BaseFragment(R.layout.fragment_crypto_transactions) {

    val binding by viewBinding(FragmentCryptoTransactionsBinding::bind)
    /**
     * The tapped view's transitionName keys the shared-element navigation; tradingAccount is read
     * at click time and may still be null.
     */
    val adapter = CryptoTransactionAdapter().apply {
        onItemClick = { item, safeElement ->
            this@CryptoTransactionsFragment.navigateWithSharedElements(
                NavigateToCryptoTransactionDetails(safeElement.transitionName, tradingAccount, item),
                safeElement
            )
        }
    }
    /**
     * Set from outside this class and only forwarded to the details navigation.
     */
    var tradingAccount: TradingAccount? = null
    private var pendingKeyboardHide = false
    /**
     * Hook run after a calendar range is confirmed, once the reload has started and the calendar
     * is closed.
     */
    var onCalendarConfirm: () -> Unit = {}
    /**
     * Hook run when the search button is tapped, right after pendingKeyboardHide is set.
     */
    var onSearchAnimationCallbacks: () -> Unit = {}
    private val viewModel: CryptoTransactionsViewModel by viewModel()

    /**
     * Runs at construction, before any view exists, so the shared-element transition is in place
     * for the first enter.
     */
    init {
        applySharedElementTransition()
    }

    override fun createViewModel(): CryptoTransactionsViewModel {
        return this.viewModel
    }

    /**
     * Any non-success state filters an empty list, so it ends in the empty-placeholder branch.
     */
    private fun filterTransactions(searchString: String) {
        val transactionsLiveData = viewModel.transactionsLiveData
        val transactions = if (transactionsLiveData.isLiveDataSuccess()) {
            transactionsLiveData.requireSuccessData()
        } else {
            ArrayList()
        }
        val oldItems = transactions
            .filter { transaction -> transaction.title.contains(searchString, ignoreCase = true) }
            .copyList()
        // An empty search box means there are no transactions at all, while non-empty text means
        // the search matched nothing; each case has its own placeholder.
        if (oldItems.isEmpty()) {
            val previousItems = adapter.items
            adapter.items = ArrayList()
            DiffUtil.calculateDiff(CountryDiffCallback(previousItems, adapter.items, 3), true)
                .dispatchUpdatesTo(adapter)
            if (binding.searchEditText.getTextString().isEmpty()) {
                binding.emptyTransactionsPlaceholder.root.setVisible()
            } else {
                binding.emptyListPlaceholder.root.setVisible()
            }
        } else {
            binding.emptyTransactionsPlaceholder.root.setGone()
            binding.emptyListPlaceholder.root.setGone()
            // Compared before the rebuild and with headers stripped, so this is true only when the
            // set of shown transactions changes; it decides the scroll to the top.
            val searchResultChanged =
                oldItems != adapter.items.filterIsInstance<CryptoTransaction>()
            val context = requireContext()
            // Rebuild the list, putting a date header before the first transaction of each day
            val previousItems = adapter.items
            adapter.items = ArrayList()
            for (transaction in oldItems) {
                // The last item is a transaction at this point because each pass ends by adding
                // one. Only adjacent items are compared: Mon 10:00, Mon 08:00, Sun gives header,
                // t1, t2, header, t3.
                adapter.items.lastOrNull()?.let { lastValue ->
                    val lastCalendar = Calendar.getInstance()
                    lastCalendar.time = (lastValue as CryptoTransaction).date
                    val calendar = Calendar.getInstance()
                    calendar.time = transaction.date
                    if (lastCalendar.isDifferentDay(calendar)) {
                        adapter.items.add(SingleHeaderItem(formatRelativeDate(context, transaction.date)))
                    }
                } ?: adapter.items.add(SingleHeaderItem(formatRelativeDate(context, transaction.date)))
                adapter.items.add(transaction)
            }
            // previousItems was captured before adapter.items was replaced, so the diff runs from
            // the old list to the rebuilt one.
            DiffUtil.calculateDiff(CountryDiffCallback(previousItems, adapter.items, 3), true)
                .dispatchUpdatesTo(adapter)
            if (searchResultChanged) {
                binding.cryptoTransactionsList.scrollToPosition(0)
            }
        }
    }

    override fun initViews() {
        // Pull-to-refresh starts disabled; loadData enables it only when a successful load returns
        // no transactions.
        with(binding.refreshLayout) {
            isEnabled = false
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                refreshTransactions()
            }
        }
        binding.cryptoTransactionsList.layoutManager = LinearLayoutManager(requireActivity())
        binding.cryptoTransactionsList.adapter = adapter
        binding.emptyTransactionsPlaceholder.tapPlusLabel.text = getString(
            R.string.empty_crypto_transactions_description,
            getString(R.string.crypto_manage)
        )
        val now = YearMonth.now()
        // The calendar covers the current month and the twelve months before it.
        binding.transactionsCalendar.updateDateRange(now.minusMonths(12), now)
        // Unlike refreshTransactions, this reload passes the chosen start and end dates.
        binding.transactionsCalendar.onConfirmClickListener = { startDate, endDate ->
            viewModel.loadTransactions(viewModel.terminalId, startDate, endDate)
            setFilterSelected(false)
            onCalendarConfirm()
        }
        binding.transactionsCalendar.onCancelClickListener = {
            setFilterSelected(false)
        }
        // If the search box already holds text after layout, the search bar is restored in its
        // expanded form.
        view?.doOnLayout {
            if (binding.searchEditText.getTextString().isNotEmpty()) {
                binding.collapsedContainer.setInvisible()
                binding.searchContainer.setVisible()
                expandSearch()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.cryptoTransactionsList.setOnTouchListener(TouchDispatchListener(this))
        binding.search.setOnClickListener {
            // Consumed in onSlideOffset, which shows the keyboard once the offset reaches 1.
            pendingKeyboardHide = true
            onSearchAnimationCallbacks()
        }
        binding.calendarIcon.setOnClickListener {
            setFilterSelected(!binding.calendarIcon.isSelected)
        }
        binding.searchEditText.setOnFocusChangeListener(SearchFocusChangeListener(this))
        binding.clearSearch.setOnClickListener {
            collapseSearch()
        }
        // Runs on every text change, including the clear done by collapseSearch, which brings back
        // the unfiltered list.
        binding.searchEditText.addTextWatcher {
            filterTransactions(it)
        }
    }

    override fun loadData() {
        val transactionsLiveData = viewModel.transactionsLiveData
        transactionsLiveData.observe(viewLifecycleOwner) {
            // The current value of the live data is handled, not the emitted one
            val resource = transactionsLiveData.value
            // The checks are separate ifs on one value, so at most one branch runs. Loading fades
            // in the skeleton over 500 ms.
            if (resource is Resource.Loading) {
                binding.refreshLayout.runTransition(MaterialFadeThrough().apply {
                    secondaryAnimatorProvider = null
                    setDuration(500L)
                }) {
                    binding.skeleton.startLoading()
                }
            }
            if (resource is Resource.Error) {
                binding.refreshLayout.isRefreshing = false
                binding.skeleton.stopLoading()
                handleError(resource.exception)
            }
            if (resource is Resource.Success) {
                binding.refreshLayout.isRefreshing = false
                // Refresh is reenabled only for an empty result. Filtering reapplies the current
                // search text, so new data keeps the user's query.
                binding.refreshLayout.isEnabled = resource.data.isEmpty()
                filterTransactions(binding.searchEditText.getTextString())
                binding.refreshLayout.runTransition(MaterialFadeThrough().apply {
                    secondaryAnimatorProvider = null
                    setDuration(500L)
                }) {
                    binding.skeleton.stopLoading()
                }
            }
        }
    }

    /**
     * The end margin is removed, giving the field the space that the search icon leaves when it is
     * hidden.
     */
    fun expandSearch() {
        with(binding.searchEditText) {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 0
            }
        }
        binding.clearSearch.setVisible()
        binding.searchIcon.setGone()
    }

    private fun collapseSearch() {
        binding.clearSearch.setGone()
        binding.searchIcon.setVisible()
        // Clearing the text triggers the text watcher, which refilters with an empty query.
        binding.searchEditText.text?.clear()
        with(binding.searchEditText) {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Restores the 12 dp end margin that expandSearch removed.
                marginEnd = DisplayUnits.dpToPx(requireActivity(), 12)
            }
        }
        hideKeyboard(binding.searchEditText)
    }

    /**
     * Reloads for the terminal without a date range, whatever range the calendar last confirmed.
     */
    fun refreshTransactions() {
        viewModel.loadTransactions(viewModel.terminalId)
    }

    fun setFilterSelected(selected: Boolean) {
        binding.calendarIcon.isSelected = selected
        binding.refreshLayout.runTransition(AutoTransition()) {
            binding.transactionsCalendar.setVisibleOrGone(selected)
        }
    }

    /**
     * Any offset below 1 collapses an expanded search. Any call closes an open calendar.
     */
    fun onSlideOffset(slideOffset: Float) {
        if (slideOffset < 1) {
            if (binding.clearSearch.visibility == View.VISIBLE) {
                collapseSearch()
            }
        }
        if (binding.transactionsCalendar.visibility == View.VISIBLE) {
            binding.calendarIcon.isSelected = false
            binding.transactionsCalendar.setGone()
            binding.transactionsCalendar.alpha = 0f
        }
        // At 0.25 the collapsed bar has alpha 0.5. At exactly 0.5 both blocks run and the second
        // wins, leaving the search bar visible at alpha 0.
        if (slideOffset <= 0.5) {
            binding.searchContainer.setInvisible()
            binding.collapsedContainer.setVisible()
            binding.collapsedContainer.alpha = 1 - (slideOffset * 2)
        }
        // At 0.75 the search bar has alpha 0.5, and at 1 it reaches full opacity.
        if (slideOffset >= 0.5) {
            binding.collapsedContainer.setInvisible()
            binding.searchContainer.setVisible()
            binding.searchContainer.alpha = 2 * abs(0.5f - slideOffset)
        }
        // The keyboard is shown only on the first full expansion after a search tap, because the
        // flag is cleared here.
        if (slideOffset == 1f && pendingKeyboardHide) {
            pendingKeyboardHide = false
            showKeyboard(binding.searchEditText)
        }
    }
}
