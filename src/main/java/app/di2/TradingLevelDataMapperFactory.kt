package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingLevelDataMapper
import kotlin.jvm.internal.Lambda

internal object TradingLevelDataMapperFactory : Lambda<TradingLevelDataMapper>(2), Function2<qk.a_2, nk.a_2, TradingLevelDataMapper> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): TradingLevelDataMapper {
            // No scope lookups; a new TradingLevelDataMapper for every call.
            return TradingLevelDataMapper()
        }
    }
