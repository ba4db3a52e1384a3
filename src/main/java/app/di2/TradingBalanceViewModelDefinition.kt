/*
 * Builds a TradingBalanceViewModel from three objects taken from scope.a: a SecureSessionStore, a
 * TradingRepository and a TradingBalanceMapper.
 */
package app.di2

import app.talveto.TradingBalanceViewModel
import app.data.repository.TradingRepository
import app.security.SecureSessionStore
import com.landarix.nagapay.presentation.entity.mapper.TradingBalanceMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingBalanceViewModelDefinition : Lambda<TradingBalanceViewModel>(2), Function2<Scope, ParametersHolder, TradingBalanceViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TradingBalanceViewModel {
            // The SecureSessionStore is passed as preferenceManager, the arguments are named, and
            // the ParametersHolder is ignored, so each instance depends only on the scope.
            return TradingBalanceViewModel(
                preferenceManager = scope.a(SecureSessionStore::class, null, null) as SecureSessionStore,
                tradingRepository = scope.a(TradingRepository::class, null, null) as TradingRepository,
                tradingBalanceMapper = scope.a(TradingBalanceMapper::class, null, null) as TradingBalanceMapper
            )
        }
    }
