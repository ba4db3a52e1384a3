package app.di2

import app.cardtransaction.CardTransactionsViewModel
import app.data.repository.CardRepository
import app.user.UserManager
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.CardTransactionMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a CardTransactionsViewModel. The repository, API service and mapper are each resolved
 * from the same session on every call.
 */
object CardTransactionViewModelDefinition : Function2<Session, ParametersHolder, CardTransactionsViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): CardTransactionsViewModel = CardTransactionsViewModel(
        scope.get<CardRepository>(),
        scope.get<UserManager>(),
        scope.get<CardTransactionMapper>()
    )
}
