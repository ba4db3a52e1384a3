/*
 * Builds CryptoTransactionsViewModel from the crypto.transactions package, with a crypto
 * repository and a transaction mapper that Koin resolves from the scope by parameter type.
 */
package app.di2

import crypto.transactions.CryptoTransactionsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CryptoTransactionViewModelDef : Lambda<CryptoTransactionsViewModel>(2), Function2<Scope, ParametersHolder, CryptoTransactionsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CryptoTransactionsViewModel {
        return CryptoTransactionsViewModel(cryptoRepository = scope.get(), transactionMapper = scope.get())
    }
}
