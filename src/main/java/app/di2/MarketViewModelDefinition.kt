package app.di2

import app.di2.data.repository.CardRepository
import app.di2.data.repository.ChallengeRepository
import app.di2.transfer.ChallengeViewModel
import api.ApiService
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
