/*
 * Supplies an ExchangeRateMapper built with its no-argument constructor. It ignores both the scope
 * and the parameters, and each invoke returns a new instance.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.ExchangeRateMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ExchangeRateMapperFactory : Lambda<ExchangeRateMapper>(2), Function2<Scope, ParametersHolder, ExchangeRateMapper> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeRateMapper {
            return ExchangeRateMapper()
        }
    }
