package app.di2

import app.crypto.transaction.CryptoTransactionDetailsFragment2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object CryptoTransactionDetailsViewModelDef : Lambda<CryptoTransactionDetailsFragment2>(2), Function2<Scope, nk.a_2, CryptoTransactionDetailsFragment2> {
    override fun invoke(scope: Scope, params: nk.a_2): CryptoTransactionDetailsFragment2 {
        // Built with no arguments, so nothing is taken from the scope.
        return CryptoTransactionDetailsFragment2()
    }
}
