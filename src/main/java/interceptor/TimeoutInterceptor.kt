/*
 * Gives calls whose Retrofit method carries TimeoutOverride 60-second connect, read and write
 * timeouts, and leaves all other calls on the client's defaults.
 */
package interceptor

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/** Raises the chain's timeouts to 60 seconds for methods annotated with [TimeoutOverride]. */
object TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestTag = chain.request().tag(Invocation::class.java)
        val annotatedMethod = requestTag?.method()
        // A request with no Invocation tag, meaning one not built by Retrofit, keeps the default
        // timeouts.
        return if (requestTag != null && annotatedMethod != null && annotatedMethod.isAnnotationPresent(
                TimeoutOverride::class.java
            )
        ) {
            // The with-calls return a new chain, so these timeouts apply to this call only.
            chain.withWriteTimeout(60, TimeUnit.SECONDS)
                .withReadTimeout(60, TimeUnit.SECONDS)
                .withConnectTimeout(60, TimeUnit.SECONDS)
                .proceed(chain.request())
        } else {
            chain.proceed(chain.request())
        }
    }
}
