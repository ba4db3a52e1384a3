package app.di2

import api.ProfileCloudDataSource
import kotlin.jvm.internal.Lambda
import naga.api.ExternalApiService
import api.ApiService as NagaPayApi

internal object ProfileCloudDataSourceDefinition : Lambda<ProfileCloudDataSource>(2), Function2<qk.a_2, nk.a_2, ProfileCloudDataSource> {
    override fun invoke(scope: qk.a_2, parameters: nk.a_2): ProfileCloudDataSource {
        // Needs both API clients; if either lookup returns another type, the cast throws
        // ClassCastException before construction.
        return ProfileCloudDataSource(
            baseApi = scope.a(NagaPayApi::class, null, null) as NagaPayApi,
            externalApi = scope.a(ExternalApiService::class, null, null) as ExternalApiService
        )
    }
}
