/*
 * Looks for the CFD version of the screen's symbol. It loads and maps all terminal symbols, then
 * returns the first CFD symbol whose name starts with the argument name without its dots. Loading
 * and Error results pass through unchanged in kind.
 */
package app.invest.assetbuysell

import com.landarix.nagapay.presentation.entity.Symbol
import com.landarix.nagapay.presentation.entity.SymbolAssetType
import naga.api.Resource

suspend fun AssetBuySellViewModel.findCFDSymbol(): Resource<Symbol> {
    // Dots are removed before matching, e.g. X.Y becomes XY, which matches XY and XY.Z but not
    // X.Y.
    val filter = args.symbol.symbol.replace(".", "")

    val symbolsResource: Resource<List<Symbol>> = when (val resource = tradingRepository.getTerminalSymbols()) {
        is Resource.Loading -> Resource.Loading()
        is Resource.Error -> Resource.Error(resource.error)
        is Resource.Success -> Resource.Success(terminalSymbolMapper.transform(resource.data))
    }
    return when (symbolsResource) {

        is Resource.Loading -> Resource.Loading()

        is Resource.Error -> Resource.Error(symbolsResource.error)

        is Resource.Success -> {
            // Falls back to the current symbol when no matching CFD symbol exists
            val symbol =
                symbolsResource.data.firstOrNull { it.symbol.startsWith(filter) && it.symbolAssetType == SymbolAssetType.CFD }
                    ?: args.symbol

            Resource.Success(symbol)
        }
    }
}
