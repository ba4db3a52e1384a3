/*
 * Collects every symbol code from the grouped watchlist and requests their charts in the view
 * model's scope. It then copies the symbols currently in symbolsState, adds each matching chart's
 * last bar open and closed prices, and posts the result back. A failed chart request, or a
 * symbolsState that is no longer a success, leaves the state unchanged.
 */
package app.investments

import naga.api.Resource
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import com.landarix.nagapay.presentation.entity.Symbol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SymbolNamesCollector(
    val viewModel: InvestmentsViewModel,
) : Function1<HashMap<String, ArrayList<Symbol>>, Unit> {
    override fun invoke(mapp: HashMap<String, ArrayList<Symbol>>) {
        // Codes are gathered across all groups, so a symbol listed in two groups is requested
        // twice.
        val symbols = arrayListOf<String>()
        for (group in mapp.values) {
            for (symbol in group) {
                symbols.add(symbol.symbol)
            }
        }
        // Runs on the main dispatcher and is cancelled together with the view model scope.
        viewModel.viewModelScope.launch(Dispatchers.Main) {

            when (val result = viewModel.tradingRepository.getSymbolCharts(symbols)) {
                is Resource.Success -> {
                    val charts = result.data
                    // The merge uses whatever symbolsState holds when the charts arrive, not the
                    // map passed in, so newer groupings are kept.
                    if (viewModel.symbolsState.isLiveDataSuccess()) {
                        val mapWithCharts = hashMapOf<String, ArrayList<Symbol>>()
                        for ((key, value) in viewModel.symbolsState.requireSuccessData()) {
                            val newList = arrayListOf<Symbol>()
                            for (symbol in value) {
                                val newSymbol = symbol.copy()
                                // Symbols with no matching chart are still copied into the new
                                // list, keeping their existing values.
                                charts.find { it.symbol == symbol.symbol }?.let { symbolChart ->
                                    newSymbol.lastBarOpen = symbolChart.lastBar.open
                                    newSymbol.closedHistory.addAll(symbolChart.closed)
                                }
                                newList.add(newSymbol)
                            }
                            mapWithCharts[key] = newList
                        }
                        // postValue delivers the merged map to observers asynchronously on the
                        // main thread.
                        viewModel.symbolsState.postValue(Resource.Success(mapWithCharts))
                    }
                }

                else -> {

                }
            }
        }
    }
}
