/*
 * Despite the object name, this creates UserManager with its no-argument constructor and looks
 * nothing up in the Koin scope.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.user.UserManager
import org.koin.core.parameter.ParametersHolder

internal object UserServiceSingleDef : Lambda<UserManager>(2), Function2<Scope, ParametersHolder, UserManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserManager {
        return UserManager()
    }
}
