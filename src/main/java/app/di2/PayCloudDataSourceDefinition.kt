package app.di2

import kotlin.jvm.internal.Lambda
import api.ApiService as NagaPayApi
import pay.PayCloudDataSource

internal object PayCloudDataSourceDefinition : Lambda<PayCloudDataSource>(2), Function2<qk.a_2, nk.a_2, PayCloudDataSource> {
        override fun invoke(scope: qk.a_2, parameters: nk.a_2): PayCloudDataSource {
            // Unlike the profile data source, this one needs only NagaPayApi, not
            // ExternalApiService.
            return PayCloudDataSource(
                api = scope.a(NagaPayApi::class, null, null) as NagaPayApi
            )
        }
}
