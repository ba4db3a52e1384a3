package app.di2

import app.crypto.transaction.CryptoTransactionDetailsFragment2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoTransactionDetailsViewModelDef : Lambda<CryptoTransactionDetailsFragment2>(2), Function2<Scope, ParametersHolder, CryptoTransactionDetailsFragment2> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoTransactionDetailsFragment2 {
        // Built with no arguments, so nothing is taken from the scope.
        return CryptoTransactionDetailsFragment2()
    }
}
