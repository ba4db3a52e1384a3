/*
 * Shows the user's trading accounts in a list that can be narrowed with a name-prefix search box,
 * with data coming from CaltaNexViewModel. initViews sets up the refresh layout, the list and the
 * upgrade hints, and onDataBound wires the search and button listeners. loadData observes
 * viewModel.accounts and, for each Loading, Success or Error state, switches the skeleton, the
 * refresh spinner and the placeholders. On every Success the current search text is applied again
 * through filterAccounts. filterAccounts diffs a filtered copy of viewModel.accountList against
 * the adapter's own item list.
 */
package app.caltanex

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.beginDelayedTransition
import app.country.callback.CountryDiffCallback
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.databinding.FragmentCryptoTradingAccountsBinding as TalveToAccountsBinding
import app.data.repository.copyList
import app.main.MainViewModel
import naga.api.Resource
import app.ui.progress.ProgressFragment
import app.trading.TradingAccountNavAction
import com.google.android.material.transition.MaterialFadeThrough
import app.ui.util.addTextWatcher
import app.ui.util.getTextString
import app.ui.util.handleError
import app.ui.util.hideKeyboard
import app.ui.util.navigateSafely
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setSoftInputMode
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.showKeyboard
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.invest.click.TradingAccountAdapter
class TalveToAccountsFragment : ProgressFragment(R.layout.fragment_crypto_trading_accounts) {
    val binding: TalveToAccountsBinding by viewBinding(TalveToAccountsBinding::bind)
    /**
     * Resolved through Koin on first access; createViewModel hands this same instance to the base
     * fragment.
     */
    val viewModel: CaltaNexViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, CaltaNexViewModel::class, null)
    }
    private val sharedViewModel: MainViewModel by activityViewModels()
    var searchExpanded: Boolean = false
    val adapter = TradingAccountAdapter().apply {
        // hasMultipleFiatAccounts is computed from the full accountList, not the filtered rows.
        // Two fiat accounts plus a clicked fiat one gives true, and a clicked crypto account
        // always gives false.
        onItemClick = { itm ->
            hideKeyboard(binding.searchEditText)
            val hasMultipleFiatAccounts =
                if (itm.currency.isFiat()) viewModel.accountList.filter { it.currency.isFiat() }.size > 1
                else false
            navigateSafely(TradingAccountNavAction(itm, hasMultipleFiatAccounts))
        }
    }
    var onSearchCollapsed: () -> Unit = { }
    var onSearchExpanded: () -> Unit = { }


    override fun createViewModel() = viewModel
    override fun initViews() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.refreshLayout.apply {
            // Pull-to-refresh starts disabled. The Success branch enables it only when the loaded
            // list is empty.
            isEnabled = false
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener { viewModel.loadTradingMethods() }
        }
        binding.caltaNexList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@TalveToAccountsFragment.adapter
        }

        // Runs after the view is laid out. If the search field already holds text, the expanded
        // search layout is restored so it matches the text shown.
        view?.doOnLayout {
            if (binding.searchEditText.getTextString().isNotEmpty()) {
                binding.collapsedContainer.setInvisible()
                binding.searchContainer.setVisible()
                expandSearch()
            }
        }
        // Both upgrade views are shown only while trading is not approved.
        binding.emptyAccountsPlaceholder.upgradeAccountDescription.setVisibleOrGone(!viewModel.isTradingApproved())
        binding.emptyAccountsPlaceholder.upgradeAccount.setVisibleOrGone(!viewModel.isTradingApproved())
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.caltaNexList.setOnTouchListener { _, _ ->
            collapseSearchIfExpanded()
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            false
        }

        binding.search.setOnClickListener {
            expandSearch()
        }

        // Only a gain of focus is handled; losing focus changes nothing.
        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.collapsedContainer.setInvisible()
                showKeyboard(v as AppCompatEditText)
                binding.searchContainer.setVisible()
                onSearchExpanded()
            }
        }

        binding.clearSearch.setOnClickListener {
            collapseSearch()
            onSearchCollapsed()
        }

        // Each text change filters the list again using the new query.
        binding.searchEditText.addTextWatcher { filterAccounts(it) }

        binding.emptyAccountsPlaceholder.upgradeAccount.setOnClickListener {
            TradingAccountClickListener(this, 2).onClick(it)
        }
        binding.addAccount.setOnClickListener {
            TradingAccountClickListener(this, 3).onClick(it)
        }
    }


    override fun loadData() {
        viewModel.accounts
            .observe(viewLifecycleOwner) { res ->
                when (res) {
                    is Resource.Loading -> {
                        binding.refreshLayout.beginDelayedTransition(MaterialFadeThrough().apply {
                            secondaryAnimatorProvider = null
                            setDuration(500L)
                        }) {
                            // The skeleton starts only when the adapter has no rows, so rows
                            // already shown are not covered by a reload.
                            if (adapter.itemCount == 0) binding.skeleton.startLoading()
                        }
                    }
                    is Resource.Success -> {
                        dismissProgress()
                        binding.refreshLayout.isRefreshing = false
                        // Refresh stays enabled only for an empty result, letting the user pull to
                        // retry.
                        binding.refreshLayout.isEnabled = res.data.isEmpty()
                        // Filters viewModel.accountList rather than res.data, using the query
                        // still in the search field.
                        filterAccounts(binding.searchEditText.getTextString())
                        binding.refreshLayout.beginDelayedTransition(MaterialFadeThrough().apply {
                            secondaryAnimatorProvider = null
                            setDuration(500L)
                        }) {
                            binding.emptyAccountsPlaceholder.root.setVisibleOrGone(res.data.isEmpty())
                            binding.skeleton.stopLoading()
                        }
                    }
                    is Resource.Error -> {
                        dismissProgress()
                        binding.refreshLayout.isRefreshing = false
                        binding.skeleton.stopLoading()
                        handleError(res.exception)
                    }
                }
            }
        // errorEvent may be null, and then nothing is observed. Otherwise any shared error reloads
        // the trading methods.
        sharedViewModel.errorEvent?.observe(viewLifecycleOwner) { viewModel.loadTradingMethods() }
    }

    /**
     * Matches customName by prefix, ignoring case. "sav" keeps "Savings" but drops "My savings",
     * and an empty query keeps every account.
     */
    private fun filterAccounts(query: String) {
        val newList = viewModel.accountList
            .filter { it.customName.startsWith(query, ignoreCase = true) }
            .copyList()

        // Compared before adapter.items is replaced, so it reflects whether the visible content
        // actually changes.
        val dataChanged = newList != adapter.items
        // Swap the adapter's items and dispatch only the differences
        val oldList = ArrayList<TradingAccount>()
        // A snapshot is needed because adapter.items is mutated in place. Without it, the diff
        // would compare the new list against itself and dispatch no updates.
        oldList.addAll(adapter.items)
        adapter.items.clear()
        adapter.items.addAll(newList)
        // Move detection is on, so rows that change position animate as moves rather than as a
        // remove followed by an insert.
        DiffUtil.calculateDiff(CountryDiffCallback(oldList, adapter.items, 2), true)
            .dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        // Jumps to the top only when the content differs. An identical list keeps the user's
        // scroll position.
        if (dataChanged) {
            binding.caltaNexList.scrollToPosition(0)
        }
        // Shown when the filter leaves no rows, including when there are no accounts at all.
        binding.emptySearchPlaceholder.root.setVisibleOrGone(newList.isEmpty())
    }

    private fun expandSearch() {
        binding.clearSearch.setVisible()
        binding.searchIcon.setGone()
        // Expanded search drops the end margin, while collapseSearch puts back 12 dp converted to
        // pixels.
        binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = 0
        }
    }

    fun collapseSearch() {
        binding.clearSearch.setGone()
        binding.searchIcon.setVisible()
        // Clearing the text empties the query along with collapsing the search controls.
        binding.searchEditText.text?.clear()
        binding.searchEditText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = app.ui.util.DisplayUnits.dpToPx(requireActivity(), 12)
        }
        hideKeyboard(binding.searchEditText)
    }

    /**
     * Does nothing unless searchExpanded is true, and resets the flag before changing any views.
     */
    fun collapseSearchIfExpanded() {
        if (searchExpanded) {
            searchExpanded = false
            binding.collapsedContainer.setInvisible()
            binding.searchContainer.setVisible()
            showKeyboard(binding.searchEditText)
        }
    }
}
