package app.di2

import app.net.gzip.TransparentGzipInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

val HttpClientDefinition2: Definition<Any> = {
    OkHttpClient.Builder().apply {
        c(30L, TimeUnit.SECONDS)
        a(HttpLoggingInterceptor().apply {
            // Level NONE keeps the interceptor in the chain but logs no requests or bodies.
            level = HttpLoggingInterceptor.Level.NONE
        })
        a(TransparentGzipInterceptor)
    }.build()
}
