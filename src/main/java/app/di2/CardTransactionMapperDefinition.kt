/*
 * Builds a CardTransactionMapper around a context taken from the session.
 */
package app.di2

import app.scope.Session
import app.util.IntentUtils
import com.landarix.nagapay.presentation.entity.mapper.CardTransactionMapper
import org.koin.core.parameter.ParametersHolder

object CardTransactionMapperDefinition : Function2<Session, ParametersHolder, CardTransactionMapper> {
    /**
     * The context comes through IntentUtils.getContext, not a typed scope.get lookup, and
     * parametersHolder is unused.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): CardTransactionMapper = CardTransactionMapper(
        IntentUtils.getContext(scope)
    )
}
