/*
 * Koin definition that builds an InvestmentsSearchViewModel from a TradingRepository and three
 * symbol mappers, all resolved from the given scope.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.PopularSymbolMapper
import com.landarix.nagapay.presentation.entity.mapper.SymbolCategoryMapper
import com.landarix.nagapay.presentation.entity.mapper.TerminalSymbolMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.TradingRepository
import app.invest.search.InvestmentsSearchViewModel

object SymbolViewModelDefinition : Function2<Scope, ParametersHolder, InvestmentsSearchViewModel> {
    /**
     * Koin's get throws if any of the four types lacks a definition. Mappers registered as
     * factories arrive as fresh instances for each ViewModel.
     */
    override fun invoke(session: Scope, it: ParametersHolder) = InvestmentsSearchViewModel(
            tradingRepository = session.get<TradingRepository>(),
            symbolCategoryMapper = session.get<SymbolCategoryMapper>(),
            popularSymbolMapper = session.get<PopularSymbolMapper>(),
            terminalSymbolMapper = session.get<TerminalSymbolMapper>()
    )
}
