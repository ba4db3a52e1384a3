package app.di2

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import app.user.UserManager as UserService

internal object UserServiceSingleDef : Lambda<UserService>(2), Function2<Scope, nk.a_2, UserService> {
    override fun invoke(scope: Scope, params: nk.a_2): UserService {
        // No scope lookups are made, so this needs no other definition.
        return UserService()
    }
}
