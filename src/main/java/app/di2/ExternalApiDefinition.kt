/*
 * Creates the ExternalApiService implementation from a qualified Retrofit instance.
 */
package app.di2

import naga.api.ExternalApiService
import app.scope.Session
import app.util.IntentUtils
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

object ExternalApiDefinition : Function2<Session, ParametersHolder, ExternalApiService> {
    override fun invoke(scope: Session, parametersHolder: ParametersHolder): ExternalApiService {
        // The "external" qualifier picks that Retrofit binding, so the service takes its base URL
        // and converters from it.
        val externalRetrofit = scope.get<Retrofit>(IntentUtils.getQualifier("external"))
        // Retrofit.create returns a proxy that implements the interface's annotated methods.
        return externalRetrofit.create(ExternalApiService::class.java)
    }
}
