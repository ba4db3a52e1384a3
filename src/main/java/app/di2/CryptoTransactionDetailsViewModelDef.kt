/*
 * Creates CryptoTransactionDetailsViewModel through its no-argument constructor. Unlike most view
 * model definitions here, it takes nothing from the Koin scope, so no lookup can fail.
 */
package app.di2

import app.crypto.transaction.CryptoTransactionDetailsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoTransactionDetailsViewModelDef : Lambda<CryptoTransactionDetailsViewModel>(2), Function2<Scope, ParametersHolder, CryptoTransactionDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoTransactionDetailsViewModel {
        return CryptoTransactionDetailsViewModel()
    }
}
