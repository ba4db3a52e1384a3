package app.di2

import app.autocopy.AutocopyViewModel
import app.data.repository.TradingRepository
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.ActivityFeedMapper
import com.landarix.nagapay.presentation.entity.mapper.LeaderboardUserMapper
import org.koin.core.parameter.ParametersHolder

/**
 * Produces an AutocopyViewModel from the user repository and two mappers. The arguments are
 * positional and follow the constructor order.
 */
object ActivityFeedViewModelDefinition : Function2<Session, ParametersHolder, AutocopyViewModel> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): AutocopyViewModel = AutocopyViewModel(
        scope.get<TradingRepository>(),
        scope.get<LeaderboardUserMapper>(),
        scope.get<ActivityFeedMapper>()
    )
}
