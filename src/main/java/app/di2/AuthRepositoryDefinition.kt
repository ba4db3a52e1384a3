package app.di2

import app.data.repository.AuthRepository
import app.network.api.NagaApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import local.LocalDataSource

internal object AuthRepositoryDefinition : Lambda<AuthRepository>(2), Function2<qk.a_2, nk.a_2, AuthRepository> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): AuthRepository {
            // Each AuthRepository gets its own new LocalDataSource instead of one taken from
            // scope.
            return AuthRepository(
                api = scope.a(NagaApi::class, null, null) as NagaApi,
                localDataSource = LocalDataSource(16)
            )
        }
    }
