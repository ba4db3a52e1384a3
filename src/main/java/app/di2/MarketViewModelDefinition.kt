package app.di2

import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import transfer.SendTransferViewModel
import app.user.UserManager
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a SendTransferViewModel. The API service comes first here, ahead of both repositories, as
 * the constructor requires.
 */
object MarketViewModelDefinition : Function2<Session, ParametersHolder, SendTransferViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): SendTransferViewModel = SendTransferViewModel(
        scope.get<UserManager>(),
        scope.get<CloudSourceHolder>(),
        scope.get<CardRepository>()
    )
}
