/*
 * Runs a search screen for investment categories and trading symbols. The text watcher filters the
 * view model's cached categories and terminal symbols locally and hands the matches to the
 * adapter. When nothing matches, the list becomes an empty-state header followed by popular
 * symbols, animated with a DiffUtil pass. Category and symbol taps navigate onward, carrying the
 * view model's currently selected account. A successful category load fills the list with
 * categories only, with no symbols.
 */
package app.invest.search

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.progress.ProgressFragment
import app.country.callback.CountryDiffCallback
import app.data.repository.asArrayList
import app.invest.NavigateToAssetDetailsDirections
import app.invest.NavigateToSearchCategoryDirections
import app.caltanex.TouchDispatchListener
import app.ui.util.addTextWatcher
import app.ui.util.handleError
import app.ui.util.navigateSafely
import app.ui.util.setVisibleOrGone
import com.landarix.nagapay.R
import naga.api.Resource
import com.landarix.nagapay.databinding.FragmentInvestmentsSearchBinding
import com.landarix.nagapay.presentation.base.viewBinding
import com.landarix.nagapay.presentation.entity.EmptyHeaderItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvestmentsSearchFragment : ProgressFragment(R.layout.fragment_investments_search) {

    val binding by viewBinding(FragmentInvestmentsSearchBinding::bind)

    private val viewModel by viewModel<InvestmentsSearchViewModel>()

    val adapter: InvestmentsSearchAdapter by inject()

    /**
     * Called when the search header label is tapped; the default does nothing until a caller
     * assigns a handler.
     */
    var onReady: () -> Unit = {}

    // region Functions
    override fun createViewModel(): InvestmentsSearchViewModel {
        return viewModel
    }

    override fun initViews() {
        binding.list.layoutManager =
            LinearLayoutManager(activity)
        // Both click lambdas read viewModel.selectedAccount when the tap happens, so an account
        // set after setup is still passed along.
        binding.list.adapter = adapter.also { adapter ->
            adapter.onCategoryClick = { category ->
                navigateSafely(NavigateToSearchCategoryDirections(category, viewModel.selectedAccount))
            }

            adapter.onSymbolClick = { symbol ->
                navigateSafely(NavigateToAssetDetailsDirections(symbol, viewModel.selectedAccount))
            }
        }
    }

    /**
     * Silences the lint rule about calling setOnTouchListener without also handling performClick,
     * which the list touch listener below triggers.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onDataBound() {
        binding.searchHeader.labelView.setOnClickListener {
            onReady()
        }

        binding.searchHeader.searchEditText.addTextWatcher {
            // An empty query shows the full category list again with no symbols.
            if (it.isEmpty()) {
                adapter.submitResults(Pair(viewModel.categories, arrayListOf()))
            } else {
                // The second argument to contains makes the match ignore case, so the query "gold"
                // matches the title "Gold Metals".
                val categories = viewModel.categories.filter { item ->
                    item.title.contains(it, true)
                }.asArrayList()

                // A symbol matches on either its display name or its ticker.
                val symbols = viewModel.terminalSymbols.filter { item ->
                    item.symbolName.contains(it, true) || item.symbol.contains(it, true)
                }.asArrayList()


                // Nothing matched, so popular symbols are offered behind an empty-state header
                // instead of a blank list.
                if (categories.isEmpty() && symbols.isEmpty()) {
                    val popularSymbols = viewModel.popularSymbols

                    // The previous list is kept by reference and items is replaced with a new list
                    // rather than cleared in place. Otherwise the diff below would compare the
                    // list with itself and find no changes.
                    val oldList = adapter.items
                    adapter.items = ArrayList()
                    adapter.items.add(EmptyHeaderItem())
                    adapter.items.addAll(popularSymbols)

                    // Passing true makes DiffUtil also detect moved rows, so the adapter gets
                    // precise insert, remove and move notifications.
                    DiffUtil.calculateDiff(CountryDiffCallback(oldList, adapter.items), true)
                        .dispatchUpdatesTo(adapter)
                } else {
                    adapter.submitResults(Pair(categories, symbols))
                }
            }
            // The clear button is shown only while the query has text.
            binding.searchHeader.searchClear.setVisibleOrGone(it.isNotEmpty())
        }

        binding.searchHeader.searchClear.setOnClickListener {
            binding.searchHeader.searchEditText.setText("")
        }

        binding.list.setOnTouchListener(TouchDispatchListener(this))
    }

    override fun loadData() {
        // Loading, error and success are each handled here: errors close the progress view and go
        // to handleError, and success shows the categories with an empty symbol list.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, Observer { res ->
            when (res) {
                is Resource.Loading -> {
                    setLoading(false)
                }
                is Resource.Error -> {
                    dismissProgress()
                    handleError(res.error)
                }
                is Resource.Success -> {
                    dismissProgress()
                    adapter.submitResults(Pair(res.value, arrayListOf()))
                }
            }
        })
    }
    // endregion
}
