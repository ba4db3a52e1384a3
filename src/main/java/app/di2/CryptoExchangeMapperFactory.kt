/*
 * Supplies a CryptoExchangeMapper, which takes no dependencies and is constructed directly.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoExchangeMapper
import org.koin.core.definition.Definition

val CryptoExchangeMapperFactory: Definition<CryptoExchangeMapper> = {
    CryptoExchangeMapper()
}
