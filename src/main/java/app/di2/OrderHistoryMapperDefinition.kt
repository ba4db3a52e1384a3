package app.di2

import app.user.UserManager
import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.OrderHistoryMapper
import org.koin.core.parameter.ParametersHolder

/**
 * OrderHistoryMapper is built around UserManager rather than a context, unlike the other mappers
 * here.
 */
object OrderHistoryMapperDefinition : Function2<Session, ParametersHolder, OrderHistoryMapper> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): OrderHistoryMapper = OrderHistoryMapper(
        scope.get<UserManager>()
    )
}
