package app.di2

import app.data.repository.CardRepository
import app.data.repository.TradingRepository as UserRepository
import valnoLia.ValnoLiaViewModel as TradingAccountDetailViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a TradingAccountDetailViewModel. Here the mapper comes last, after both repositories,
 * matching this constructor.
 */
object TradingAccountViewModelDefinition2 : Function2<Session, ParametersHolder, TradingAccountDetailViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TradingAccountDetailViewModel = TradingAccountDetailViewModel(
        scope.get<UserRepository>(),
        scope.get<CardRepository>(),
        scope.get<TradingAccountMapper>()
    )
}
