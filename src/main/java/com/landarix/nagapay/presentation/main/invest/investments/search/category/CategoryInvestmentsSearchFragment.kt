/*
 * Lists the symbols of one category for the account passed in navigation arguments, and lets the
 * user filter them through a search header opened from the toolbar. loadData observes the view
 * model's symbols resource, switching progress on and off and filling the injected adapter on
 * success. The text watcher in onDataBound refilters viewModel.getSymbols() on each edit and
 * replaces the adapter items. Item animation stays off for the first fill and is switched on once
 * the user types, so only filter changes animate.
 */
package com.landarix.nagapay.presentation.main.invest.investments.search.category

import android.annotation.SuppressLint
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.landarix.nagapay.R
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.Symbol
import naga.api.Resource
import app.caltanex.TouchDispatchListener
import com.landarix.nagapay.databinding.FragmentInvestmentsSearchCategoryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.setupToolbarImageButton
import app.toolbar.ToolbarFragment
import categorysearch.CategorySearchAdapter
import categorysearch.CategoryInvestmentsSearchFragmentArgs
import categorysearch.getSymbols
import categorysearch.items
import categorysearch.CategorySearchViewModel
import categorysearch.SearchHeaderClickListener
import categorysearch.SymbolSelectHandler
import app.ui.util.addTextWatcher
import app.ui.util.applySharedAxisXTransition
import app.ui.util.setVisible
import app.ui.util.setVisibleOrGone
import app.ui.util.handleError as showError
import app.ui.util.showKeyboard
import app.trading.showProgress
import app.trading.hideProgress

class CategoryInvestmentsSearchFragment : ToolbarFragment(
    R.layout.fragment_investments_search_category
) {

    val navArgs by navArgs<CategoryInvestmentsSearchFragmentArgs>()

    val binding by viewBinding(FragmentInvestmentsSearchCategoryBinding::bind)

    private val viewModel by viewModel<CategorySearchViewModel>()
    private val adapter by inject<CategorySearchAdapter>()

    init {
        applySharedAxisXTransition()
    }

    override fun createViewModel(): CategorySearchViewModel = viewModel

    override fun getToolbar(): Toolbar {
        return binding.toolbar.run {
            title.text = navArgs.category.title
            // The search button reveals the search header and moves keyboard focus into its text
            // field.
            toolbar.setupToolbarImageButton(R.drawable.ic_transactions_search) {
                binding.searchHeader.root.setVisible()
                showKeyboard(binding.searchHeader.searchEditText)
            }
            toolbar
        }
    }

    override fun initViews() {
        binding.list.layoutManager = LinearLayoutManager(activity)
        with(binding.list) {
            this.adapter =
                this@CategoryInvestmentsSearchFragment.adapter.apply {
                    subscriptionId = navArgs.account.brokerServerId
                    onItemClick = SymbolSelectHandler(this@CategoryInvestmentsSearchFragment)
                }
            // Keeps the bulk fill from loadData unanimated; the text watcher installs a
            // DefaultItemAnimator on the first edit.
            itemAnimator = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        // Cancel and clear share one listener type and differ only in this second argument, 0 here
        // and 1 for clear below.
        binding.searchHeader.cancel.setOnClickListener(SearchHeaderClickListener(this, 0))
        with(binding.searchHeader.searchEditText) {
            addTextWatcher { text ->
                binding.list.itemAnimator = DefaultItemAnimator()
                val list = ArrayList<Symbol>()
                // Empty text restores the full list; otherwise a case-insensitive match on either
                // field keeps a symbol, so typing "usd" keeps any entry whose symbol or symbolName
                // contains "USD".
                if (text.isEmpty()) list.addAll(viewModel.getSymbols())
                else list.addAll(
                    viewModel.getSymbols().filter {
                        it.symbolName.contains(text, ignoreCase = true) ||
                                it.symbol.contains(text, ignoreCase = true)
                    },
                )
                // Compared before setItems, because afterwards adapter.items would match list; the
                // list scrolls to the top only when the shown results actually changed.
                val isChanged = list != adapter.items
                adapter.setItems(list)
                // The placeholder appears whenever the filter leaves no symbols.
                binding.emptyListPlaceholder.root.setVisibleOrGone(
                    list.isEmpty()
                )
                if (isChanged) binding.list.scrollToPosition(0)
                // The clear button is shown only while there is text to clear.
                binding.searchHeader.searchClear.setVisibleOrGone(text.isNotEmpty())
            }
        }

        binding.searchHeader.searchClear.setOnClickListener(SearchHeaderClickListener(this, 1))

        binding.list.setOnTouchListener(TouchDispatchListener(this))
    }

    override fun loadData() {
        val symbols = viewModel.symbols
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        symbols.observe(viewLifecycleOwner) {
            // The current value is read from the LiveData itself, not from the emitted one
            when (val resource = symbols.value) {
                is Resource.Loading -> showProgress(false)
                is Resource.Error -> {
                    hideProgress()
                    showError(resource.error)
                }
                is Resource.Success -> {
                    hideProgress()
                    // Success shows the whole data set; filtering happens only in the text
                    // watcher.
                    adapter.setItems(resource.data)
                }
                else -> Unit
            }
        }
    }
}
