/*
 * Configures an OkHttpClient with a longer read timeout, a logging interceptor and a gzip
 * interceptor.
 */
package app.di2

import app.net.gzip.TransparentGzipInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.definition.Definition

val HttpClientDefinition2: Definition<OkHttpClient> = {
    OkHttpClient.Builder().apply {
        // Thirty seconds replaces OkHttp's ten-second default read timeout.
        readTimeout(30L, TimeUnit.SECONDS)
        // Application interceptors run in the order added, so this one sees each request before
        // the gzip interceptor does.
        addInterceptor(HttpLoggingInterceptor().apply {
            // At NONE the interceptor logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        })
        addInterceptor(TransparentGzipInterceptor())
    }.build()
}
