/*
 * Refreshes the session through the AuthRepository in the global Koin container and passes the
 * outcome back in a reference cell instead of returning it.
 */
package app.di2

import app.auth.AuthSession
import app.data.repository.AuthRepository
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext
import naga.api.Resource

suspend fun fetchSessionToken(result : Ref.ObjectRef<Resource<Unit>>, authSession: AuthSession)
{
    // Throws IllegalStateException when Koin has not been started yet
    val koin = GlobalContext.get()
    val repository = koin.get<AuthRepository>(AuthRepository::class.java.kotlin, null, null)
    // If refreshSession throws, result.element keeps its earlier value.
    result.element = repository.authDataSource.refreshSession(authSession.refreshToken)
}
