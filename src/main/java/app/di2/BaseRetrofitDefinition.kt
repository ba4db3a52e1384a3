/*
 * Assembles the main Retrofit instance from the OkHttpClient qualified "base", a Gson converter
 * and ApiConfig.baseUrl.
 */
package app.di2

import config.ApiConfig
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * serializeNulls makes Gson write null fields as JSON null instead of dropping them, unlike the
 * default Gson the external Retrofit uses.
 */
val BaseRetrofitDefinition: Definition<Retrofit> = {
    val client = get<OkHttpClient>(named("base"))
    val gsonBuilder = GsonBuilder()
    gsonBuilder.serializeNulls()
    val gson = gsonBuilder.create()
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(ApiConfig.baseUrl)
        .client(client)
        .build()
}
