package app.di2

import app.cardtransaction.CardTransactionsViewModel as CardTransactionViewModel
import app.data.repository.CardRepository
import app.user.UserManager as ApiService
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.CardTransactionMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a CardTransactionViewModel. The repository, API service and mapper are each resolved
 * from the same session on every call.
 */
object CardTransactionViewModelDefinition : Function2<Session, ParametersHolder, CardTransactionViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): CardTransactionViewModel = CardTransactionViewModel(
        scope.get<CardRepository>(),
        scope.get<ApiService>(),
        scope.get<CardTransactionMapper>()
    )
}
