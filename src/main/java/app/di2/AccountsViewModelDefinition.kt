package app.di2

import app.data.repository.CardRepository
import app.data.repository.TradingRepository
import app.data.repository.CryptoRepository
import app.navigation.exchange.ExchangeCryptoViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an ExchangeCryptoViewModel. The five arguments are positional, and the user and card
 * repositories are interleaved with their mappers exactly as the constructor orders them.
 */
object AccountsViewModelDefinition : Function2<Session, ParametersHolder, ExchangeCryptoViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ExchangeCryptoViewModel = ExchangeCryptoViewModel(
        scope.get<TradingRepository>(),
        scope.get<TradingAccountMapper>(),
        scope.get<CardRepository>(),
        scope.get<CryptoRepository>(),
        scope.get<CryptoWalletMapper>()
    )
}
