package app.di2

import app.data.repository.AuthRepository
import app.network.api.NagaApi
import kotlin.jvm.internal.Lambda
import app.data.local.LocalDataSource

internal object AuthRepositoryDefinition : Lambda<AuthRepository>(2), Function2<qk.a_2, nk.a_2, AuthRepository> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): AuthRepository {
            // Each AuthRepository gets its own new LocalDataSource instead of one taken from
            // scope.
            return AuthRepository(
                authDataSource = scope.a(NagaApi::class, null, null) as NagaApi,
                localDataSource = LocalDataSource()
            )
        }
    }
