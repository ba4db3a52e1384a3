/*
 * Builds an AssetBuySellViewModel from the trading repository and three mappers for symbol
 * details, terminal symbols and trading accounts.
 */
package app.di2

import app.data.repository.TradingRepository
import app.invest.assetbuysell.AssetBuySellViewModel
import com.landarix.nagapay.presentation.entity.mapper.SymbolDetailsMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.core.definition.Definition

/**
 * Arguments are positional and must keep constructor order; a missing mapper definition makes
 * resolving the whole view model fail.
 */
val SymbolListViewModelDefinition: Definition<AssetBuySellViewModel> = {
    AssetBuySellViewModel(
        get<TradingRepository>(),
        get<SymbolDetailsMapper>(),
        get<TerminalSymbolMapper>(),
        get<TradingAccountMapper>()
    )
}
