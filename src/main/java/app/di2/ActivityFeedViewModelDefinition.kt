package app.di2

import app.autocopy.AutocopyViewModel as LeaderboardViewModel
import app.data.repository.TradingRepository as UserRepository
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.ActivityFeedMapper
import com.landarix.nagapay.presentation.entity.mapper.LeaderboardUserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a LeaderboardViewModel from the user repository and two mappers. The arguments are
 * positional and follow the constructor order.
 */
object ActivityFeedViewModelDefinition : Function2<Session, ParametersHolder, LeaderboardViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): LeaderboardViewModel = LeaderboardViewModel(
        scope.get<UserRepository>(),
        scope.get<LeaderboardUserMapper>(),
        scope.get<ActivityFeedMapper>()
    )
}
