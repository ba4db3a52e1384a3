/*
 * Builds UserMapper with a country mapper resolved from the Koin scope, so the country mapper
 * needs a definition before this one is invoked.
 */
package app.di2

import com.landarix.nagapay.presentation.entity.mapper.UserMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserMapperFactoryDef : Lambda<UserMapper>(2), Function2<Scope, ParametersHolder, UserMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserMapper {
        return UserMapper(countryMapper = scope.get())
    }
}
