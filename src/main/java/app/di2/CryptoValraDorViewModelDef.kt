package app.di2

import app.valrador.CryptoWalletViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object CryptoValraDorViewModelDef : Lambda<CryptoWalletViewModel>(2), Function2<Scope, nk.a_2, CryptoWalletViewModel> {
    override fun invoke(scope: Scope, params: nk.a_2): CryptoWalletViewModel {
        // Builds app.valrador.CryptoWalletViewModel. This is a different class from
        // app.crypto.wallets.GarreRixViewModel despite the similar name.
        return CryptoWalletViewModel(cryptoRepository = scope.get(), cryptoWalletMapper = scope.get())
    }
}
