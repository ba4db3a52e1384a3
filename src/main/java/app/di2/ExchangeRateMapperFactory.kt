package app.di2

import com.landarix.nagapay.presentation.entity.mapper.ExchangeRateMapper
import kotlin.jvm.internal.Lambda

internal object ExchangeRateMapperFactory : Lambda<ExchangeRateMapper>(2), Function2<qk.a_2, nk.a_2, ExchangeRateMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): ExchangeRateMapper {
            // No inputs and no scope lookups; a new instance is returned for each call.
            return ExchangeRateMapper()
        }
    }
