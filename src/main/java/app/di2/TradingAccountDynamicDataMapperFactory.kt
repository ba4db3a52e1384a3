/*
 * Supplies a TradingAccountDynamicDataMapper built with its no-argument constructor. Neither the
 * scope nor the ParametersHolder is consulted, and each call to invoke produces a new instance.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingAccountDynamicDataMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TradingAccountDynamicDataMapperFactory : Lambda<TradingAccountDynamicDataMapper>(2), Function2<Scope, ParametersHolder, TradingAccountDynamicDataMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): TradingAccountDynamicDataMapper {
            return TradingAccountDynamicDataMapper()
        }
    }
