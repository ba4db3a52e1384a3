/*
 * Builds an AuthRepository from the NagaApi returned by scope.a, passed as authDataSource, and a
 * LocalDataSource.
 */
package app.di2

import app.data.repository.AuthRepository
import app.network.api.NagaApi
import kotlin.jvm.internal.Lambda
import app.data.local.LocalDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AuthRepositoryDefinition : Lambda<AuthRepository>(2), Function2<Scope, ParametersHolder, AuthRepository> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepository {
            // LocalDataSource is constructed directly instead of being fetched from the scope, so
            // each AuthRepository gets its own new instance.
            return AuthRepository(
                authDataSource = scope.a(NagaApi::class, null, null) as NagaApi,
                localDataSource = LocalDataSource()
            )
        }
    }
