/*
 * Builds a PayCloudDataSource around the api.ApiService returned by scope.a. The alias NagaPayApi
 * names that class, not the NagaApi used by AuthRepositoryDefinition.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import api.ApiService as NagaPayApi
import pay.PayCloudDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PayCloudDataSourceDefinition : Lambda<PayCloudDataSource>(2), Function2<Scope, ParametersHolder, PayCloudDataSource> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): PayCloudDataSource {
            return PayCloudDataSource(
                api = scope.a(NagaPayApi::class, null, null) as NagaPayApi
            )
        }
}
