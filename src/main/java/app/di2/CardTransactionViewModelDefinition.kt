package app.di2

import app.di2.cardtransaction.CardTransactionViewModel
import app.di2.data.repository.CardRepository
import api.ApiService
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
