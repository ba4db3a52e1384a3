/*
 * Despite its name, this object builds GarreRixViewModel from app.crypto.wallets. Its crypto
 * repository and crypto wallet mapper are resolved from the Koin scope, so definitions for both
 * types must exist.
 */
package app.di2

import app.crypto.wallets.GarreRixViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoWalletViewModelDef : Lambda<GarreRixViewModel>(2), Function2<Scope, ParametersHolder, GarreRixViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GarreRixViewModel {
        // Takes the same two dependencies as CryptoValraDorViewModelDef but builds
        // GarreRixViewModel.
        return GarreRixViewModel(cryptoRepository = scope.get(), cryptoWalletMapper = scope.get())
    }
}
