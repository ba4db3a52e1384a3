package app.di2

import app.data.repository.CardRepository
import app.data.repository.TradingRepository as UserRepository
import app.data.repository.CryptoRepository as WalletRepository
import app.navigation.exchange.ExchangeCryptoViewModel as TradingAccountViewModel
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import com.landarix.nagapay.presentation.entity.mapper.TradingAccountMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a TradingAccountViewModel. The five arguments are positional, and the user and card
 * repositories are interleaved with their mappers exactly as the constructor orders them.
 */
object AccountsViewModelDefinition : Function2<Session, ParametersHolder, TradingAccountViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): TradingAccountViewModel = TradingAccountViewModel(
        scope.get<UserRepository>(),
        scope.get<TradingAccountMapper>(),
        scope.get<CardRepository>(),
        scope.get<WalletRepository>(),
        scope.get<CryptoWalletMapper>()
    )
}
