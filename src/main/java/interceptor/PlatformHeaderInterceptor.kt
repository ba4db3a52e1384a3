/*
 * Replaces any platform header on each request with one fixed value, passing url, method and body
 * through unchanged, so every call through the chain names the same client platform.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sets the platform header on every request. */
class PlatformHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        LinkedHashMap<Class<*>, Any>()
        val url = request.url
        val method = request.method
        val body = request.body

        val headersBuilder = request.headers.newBuilder()
        headersBuilder.removeAll("platform")
        headersBuilder.add("platform", "sample-wallet-android")

        if (url == null) {
            throw IllegalStateException("url == null".toString())
        }

        val headers = headersBuilder.build()

        return chain.proceed(
            request.newBuilder().url(url).method(method, body).headers(headers).build()
        )
    }
}
