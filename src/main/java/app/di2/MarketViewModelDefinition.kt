package app.di2

import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder as ChallengeRepository
import transfer.SendTransferViewModel as ChallengeViewModel
import app.user.UserManager as ApiService
import app.scope.Session
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a ChallengeViewModel. The API service comes first here, ahead of both repositories, as
 * the constructor requires.
 */
object MarketViewModelDefinition : Function2<Session, ParametersHolder, ChallengeViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ChallengeViewModel = ChallengeViewModel(
        scope.get<ApiService>(),
        scope.get<ChallengeRepository>(),
        scope.get<CardRepository>()
    )
}
