/*
 * Loads the symbols of the category passed in the navigation arguments into a LiveData, then adds
 * each symbol's last bar open from chart data. The load block filters the repository's symbol
 * terminals by the category code and maps them to symbols. On success, a second request fetches
 * charts for those codes and posts an updated list.
 */
package categorysearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.base.ArgumentsProvider
import app.base.BaseViewModel
import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import app.extensions.isLiveDataSuccess
import app.extensions.requireSuccessData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.repository.ListUtils
import app.data.repository.TradingRepository
import naga.api.Resource

class CategorySearchViewModel(
    private val tradingRepository: TradingRepository,
    private val terminalSymbolMapper: TerminalSymbolMapper
) : BaseViewModel() {

    /**
     * The arguments are parsed lazily on first access, which happens inside the load block.
     */
    val navArgs by NavArgsLazy(CategoryInvestmentsSearchFragmentArgs::class, ArgumentsProvider(this))

    val symbols = MutableLiveData<Resource<ArrayList<Symbol>>>()

    override fun initialize() {
        executeFlow(symbols, onSuccess = {
            val codes = arrayListOf<String>()
            it.forEach { symbol -> codes.add(symbol.symbol) }
            viewModelScope.launch(Dispatchers.IO) {
                val resource = tradingRepository.getSymbolCharts(codes)
                if (resource is Resource.Success) {
                    val charts = resource.data
                    // This is checked again because the LiveData may have changed while the charts
                    // were loading. If it is no longer in a success state, the chart result is
                    // dropped.
                    if (symbols.isLiveDataSuccess()) {
                        val updatedSymbols = arrayListOf<Symbol>()
                        symbols.requireSuccessData().forEach {
                            // The loop works on copies, so the Symbol objects already posted are
                            // not changed. A symbol with no matching chart keeps its previous
                            // lastBarOpen.
                            val copy = it.copy()
                            val chart = charts.firstOrNull { chart -> chart.symbol == copy.symbol }
                            if (chart != null) {
                                copy.lastBarOpen = chart.lastBar.open
                            }
                            updatedSymbols.add(copy)
                        }
                        // postValue is used because this runs on an IO thread.
                        symbols.postValue(Resource.Success(updatedSymbols))
                    }
                }
            }
        }, block = {
            val codeType = navArgs.category.code
            val symbolTerminals = tradingRepository.symbolTerminals
                .filter { terminal -> terminal.type == codeType }
                .let { terminals -> ListUtils.copyList(terminals) }
            Resource.Success(terminalSymbolMapper.transform(symbolTerminals))
        })
    }

    /**
     * Returns an empty new list whenever the load is not in a success state.
     */
    fun getSymbolList() = if (symbols.isLiveDataSuccess()) {
        symbols.requireSuccessData()
    } else {
        arrayListOf()
    }

}
