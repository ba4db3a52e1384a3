/*
 * Creates a CardMapper that needs nothing from the session.
 */
package app.di2

import app.scope.Session
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import org.koin.core.parameter.ParametersHolder

object CardMapperDefinition : Function2<Session, ParametersHolder, CardMapper> {
    /**
     * Neither argument is used, so every call returns a new mapper.
     */
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): CardMapper = CardMapper()
}
