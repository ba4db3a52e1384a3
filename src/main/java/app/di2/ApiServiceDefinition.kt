/*
 * Creates the API service proxy from the Retrofit instance registered under the "base" qualifier.
 */
package app.di2

import api.ApiService as NagaApiService
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit

val ApiServiceDefinition: Definition<NagaApiService> = {
    val retrofit = get<Retrofit>(named("base"))
    retrofit.create(NagaApiService::class.java)
}
