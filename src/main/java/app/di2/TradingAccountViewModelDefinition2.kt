package app.di2

import app.data.repository.CardRepository
import app.data.repository.TradingRepository
import valnoLia.ValnoLiaViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a ValnoLiaViewModel. Here the mapper comes last, after both repositories,
 * matching this constructor.
 */
object TradingAccountViewModelDefinition2 : Function2<Session, ParametersHolder, ValnoLiaViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ValnoLiaViewModel = ValnoLiaViewModel(
        scope.get<TradingRepository>(),
        scope.get<CardRepository>(),
        scope.get<TradingAccountMapper>()
    )
}
