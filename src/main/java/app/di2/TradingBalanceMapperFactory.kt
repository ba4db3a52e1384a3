package app.di2

import com.landarix.nagapay.presentation.entity.mapper.TradingBalanceMapper
import org.koin.core.definition.Definition

/**
 * TradingBalanceMapper has no dependencies, so nothing is resolved from the container.
 */
val TradingBalanceMapperFactory: Definition<TradingBalanceMapper> = {
    TradingBalanceMapper()
}
