package app.di2

import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import org.koin.core.definition.Definition

/**
 * CryptoWalletMapper has no dependencies, so nothing is resolved from the container.
 */
val CryptoWalletMapperFactory: Definition<CryptoWalletMapper> = {
    CryptoWalletMapper()
}
