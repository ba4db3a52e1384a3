/*
 * Builds a second Retrofit instance over the OkHttpClient qualified "external", with a fixed base
 * URL and default Gson settings.
 */
package app.di2

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Plain Gson() leaves out null fields, unlike the base Retrofit's converter.
 */
val ExternalRetrofitDefinition: Definition<Retrofit> = {
    val client = get<OkHttpClient>(named("external"))
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .baseUrl("https://aws.amazon.com/")
        .client(client)
        .build()
}
