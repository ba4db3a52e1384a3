/*
 * Builds an OrderDetailsMapper around the session's context.
 */
package app.di2

import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.OrderDetailsMapper
import org.koin.core.parameter.ParametersHolder

object OrderDetailsMapperDefinition : Function2<Session, ParametersHolder, OrderDetailsMapper> {
    /**
     * The context comes from IntentUtils.getContext(scope), not a typed lookup, and caller
     * parameters are ignored.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): OrderDetailsMapper = OrderDetailsMapper(
        IntentUtils.getContext(scope)
    )
}
