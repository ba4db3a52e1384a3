/*
 * Builds a WithdrawCryptoViewModel from the crypto repository, the CloudSourceHolder and the
 * crypto wallet mapper, all resolved from Koin and passed in constructor order.
 */
package app.di2

import app.data.repository.CloudSourceHolder
import app.data.repository.CryptoRepository
import app.pay.withdrawcrypto.WithdrawCryptoViewModel
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import org.koin.core.definition.Definition

val CryptoWalletViewModelDefinition: Definition<WithdrawCryptoViewModel> = {
    WithdrawCryptoViewModel(
        get<CryptoRepository>(),
        get<CloudSourceHolder>(),
        get<CryptoWalletMapper>()
    )
}
