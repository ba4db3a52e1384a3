/*
 * Builds a ProfileCloudDataSource from two API services taken from scope.a. The first is
 * api.ApiService, imported under the alias NagaPayApi and passed as baseApi. The second is
 * naga.api.ExternalApiService, passed as externalApi.
 */
package app.di2

import api.ProfileCloudDataSource
import kotlin.jvm.internal.Lambda
import naga.api.ExternalApiService
import api.ApiService as NagaPayApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProfileCloudDataSourceDefinition : Lambda<ProfileCloudDataSource>(2), Function2<Scope, ParametersHolder, ProfileCloudDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileCloudDataSource {
        return ProfileCloudDataSource(
            baseApi = scope.a(NagaPayApi::class, null, null) as NagaPayApi,
            externalApi = scope.a(ExternalApiService::class, null, null) as ExternalApiService
        )
    }
}
