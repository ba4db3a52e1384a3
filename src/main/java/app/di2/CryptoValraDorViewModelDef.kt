package app.di2

import app.valrador.CryptoWalletViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoValraDorViewModelDef : Lambda<CryptoWalletViewModel>(2), Function2<Scope, ParametersHolder, CryptoWalletViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoWalletViewModel {
        // Builds app.valrador.CryptoWalletViewModel. This is a different class from
        // app.crypto.wallets.GarreRixViewModel despite the similar name.
        return CryptoWalletViewModel(cryptoRepository = scope.get(), cryptoWalletMapper = scope.get())
    }
}
