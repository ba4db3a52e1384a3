/*
 * Builds a CategorySearchViewModel from the TradingRepository and the TerminalSymbolMapper, which
 * the order-details and buy/sell definitions also request.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import app.data.repository.TradingRepository
import categorysearch.CategorySearchViewModel
import org.koin.core.definition.Definition

val TerminalSymbolViewModelDefinition: Definition<CategorySearchViewModel> = {
    CategorySearchViewModel(
        get<TradingRepository>(),
        get<TerminalSymbolMapper>()
    )
}
