/*
 * Loads symbol categories, popular symbols and terminal symbols one after another in a single
 * coroutine, mapping each repository response into presentation entities. The two symbol lists are
 * cached only when the category request succeeds. Categories are then published through
 * categoriesLiveData, and chart data is fetched to fill lastBarOpen on the cached symbols. The
 * categories property reads back from that live data, so the screen can filter everything locally
 * without further requests.
 */
package app.invest.search

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.TradingRepository
import app.data.repository.asArrayList
import app.extensions.isLiveDataSuccess
import app.extensions.isSuccess
import app.extensions.requireSuccessData
import app.extensions.successData
import app.kyc.SingleLiveEvent
import naga.api.Resource
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolCategory
import com.landarix.nagapay.presentation.entity.TradingAccount
import com.landarix.nagapay.presentation.entity.mapper.PopularSymbolMapper
import com.landarix.nagapay.presentation.entity.mapper.SymbolCategoryMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InvestmentsSearchViewModel(
    private val tradingRepository: TradingRepository,
    private val symbolCategoryMapper: SymbolCategoryMapper,
    private val popularSymbolMapper: PopularSymbolMapper,
    private val terminalSymbolMapper: TerminalSymbolMapper
) : BaseViewModel() {
    // region Properties
    val categoriesLiveData = SingleLiveEvent<Resource<ArrayList<SymbolCategory>>>()
    /**
     * Holds the coroutine started by the latest loadCategories call.
     */
    var loadingJob: Job? = null

    val popularSymbols = arrayListOf<Symbol>()
    val terminalSymbols = arrayListOf<Symbol>()

    /**
     * Stays EMPTY_ACCOUNT until assigned from outside; the screen passes it along when navigating.
     */
    var selectedAccount: TradingAccount = TradingAccount.EMPTY_ACCOUNT

    /**
     * Recomputed on every read, so it yields an empty list before the first successful load or
     * after an error.
     */
    val categories: ArrayList<SymbolCategory> get() =
        if (categoriesLiveData.isLiveDataSuccess) categoriesLiveData.requireSuccessData else arrayListOf()
    // endregion

    // region Functions
    // Categories
    fun loadCategories() {
        loadingJob = viewModelScope.launch {
            // Each suspend call finishes before the next starts, so the three requests run one
            // after another. Error and Loading results are rebuilt with the same meaning, and
            // success values are mapped.
            val categories = when (val response = tradingRepository.cloudDataSource.getAllSymbolCategories()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(response.error)
                is Resource.Success -> Resource.Success(symbolCategoryMapper.transform(response.value))
            }

            val popularSymbols = when (val response = tradingRepository.getPopularSymbols()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(response.error)
                is Resource.Success -> Resource.Success(popularSymbolMapper.transform(response.value))
            }

            val terminalSymbols = when (val response = tradingRepository.getTerminalSymbols()) {
                is Resource.Loading -> Resource.Loading()
                is Resource.Error -> Resource.Error(response.error)
                is Resource.Success -> Resource.Success(terminalSymbolMapper.transform(response.value))
            }

            // Only category success gates publishing. A failed symbol request leaves that list
            // unchanged while categories still appear, and a category failure discards symbol
            // results even if they succeeded.
            if (categories.isSuccess) {
                if (popularSymbols.isSuccess) {
                    this@InvestmentsSearchViewModel.popularSymbols.addAll(popularSymbols.successData)
                }

                if (terminalSymbols.isSuccess) {
                    this@InvestmentsSearchViewModel.terminalSymbols.addAll(terminalSymbols.successData)
                }
                // Published after both lists are filled, so anything reacting to this value
                // already sees the cached symbols.
                categoriesLiveData.value = Resource.Success(categories.successData)

                // Charts are requested only for terminal tickers but applied to both lists. For
                // example, with terminal [A, B] and popular [B, C], A and B get a value, and C
                // keeps whatever it had.
                loadSymbolsChart(
                    this@InvestmentsSearchViewModel.terminalSymbols.map { symbol -> symbol.symbol }.asArrayList()
                )
            } else {
                // On this path no symbols are cached and no chart request is made.
                categoriesLiveData.value = Resource.Error((categories as Resource.Error).error)
            }
        }
    }

    private suspend fun loadSymbolsChart(symbols: ArrayList<String>) {
        // Any non-success response is ignored, leaving every lastBarOpen unchanged.
        val response = tradingRepository.cloudDataSource.getSymbolCharts(symbols)

        if (response is Resource.Success) {
            val charts = response.value
            // find takes the first symbol with a matching ticker, so each chart updates at most
            // one entry in each list, through a linear scan per chart.
            charts.forEach { chart ->
                terminalSymbols.find { symbol ->
                    symbol.symbol == chart.symbol
                }?.lastBarOpen = chart.lastBar.open

                popularSymbols.find { symbol ->
                    symbol.symbol == chart.symbol
                }?.lastBarOpen = chart.lastBar.open
            }
        }
    }
    // endregion
}
