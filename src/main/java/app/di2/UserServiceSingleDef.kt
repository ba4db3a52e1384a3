package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.user.UserManager as UserService
import org.koin.core.parameter.ParametersHolder

internal object UserServiceSingleDef : Lambda<UserService>(2), Function2<Scope, ParametersHolder, UserService> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserService {
        // No scope lookups are made, so this needs no other definition.
        return UserService()
    }
}
