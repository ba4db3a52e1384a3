package interceptor

import java.util.Collections
import okhttp3.Interceptor
import okhttp3.Response
import yi.p_2
import yi.t_2

/** Sets the platform header on every request. */
class PlatformHeaderInterceptor : Interceptor {
    /**
     * Every request gets the platform header whatever its method tag, including calls marked
     * NoAuth.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        LinkedHashMap<Class<*>, Any>()
        val url = request.b
        val method = request.c
        val body = request.e
        val tags: MutableMap<Class<*>, Any> =
            if (request.f.isEmpty()) LinkedHashMap() else request.f.toMutableMap()

        val headersBuilder = request.d.f()
        p_2.h.a("platform")
        p_2.h.b("sample-wallet-android", "platform")
        headersBuilder.f("platform")
        headersBuilder.c("platform", "sample-wallet-android")

        if (url == null) {
            throw IllegalStateException("url == null".toString())
        }

        val headers = headersBuilder.d()
        // The tags are copied into a read-only map, so the rebuilt request shares no mutable map
        // with the original.
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))

        return chain.proceed(
            t_2(
                url,
                method,
                headers,
                body,
                immutableTags
            )
        )
    }
}
