package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingAccountDynamicDataMapper
import kotlin.jvm.internal.Lambda

internal object TradingAccountDynamicDataMapperFactory : Lambda<TradingAccountDynamicDataMapper>(2), Function2<qk.a_2, nk.a_2, TradingAccountDynamicDataMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): TradingAccountDynamicDataMapper {
            // Constructed with no scope lookups, so each call yields a separate mapper.
            return TradingAccountDynamicDataMapper()
        }
    }
