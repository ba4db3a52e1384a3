/*
 * Supplies a TradingLevelDataMapper built with its no-argument constructor. It reads nothing from
 * the scope or the parameters, and every invoke returns a new mapper.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingLevelDataMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingLevelDataMapperFactory : Lambda<TradingLevelDataMapper>(2), Function2<Scope, ParametersHolder, TradingLevelDataMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TradingLevelDataMapper {
            return TradingLevelDataMapper()
        }
    }
