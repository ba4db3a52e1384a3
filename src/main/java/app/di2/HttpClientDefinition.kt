/*
 * Koin definition that builds the shared OkHttpClient for API calls. It reads AuthSession and
 * SecureSessionStore from the scope. Every call sets the same timeouts, an ordered chain of
 * interceptors and a token authenticator. When ApiConfig.baseUrl has a host, it also pins that
 * host to a fixed set of public-key hashes.
 */
package app.di2

import android.net.Uri
import app.auth.AuthSession
import config.ApiConfig
import app.net.gzip.TransparentGzipInterceptor
import interceptor.AuthInterceptor
import interceptor.CrashlyticsInterceptor
import interceptor.PlatformHeaderInterceptor
import interceptor.TimeoutInterceptor
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.security.SecureSessionStore
import java.util.concurrent.TimeUnit

object HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * Value in seconds, shared by the connect, read and whole-call timeouts.
     */
    private const val TIMEOUT = 60L

    override fun invoke(session: Scope, it: ParametersHolder): OkHttpClient {
        val authSession = session.get<AuthSession>()
        val sessionStore = session.get<SecureSessionStore>()
        return OkHttpClient.Builder().apply {
            readTimeout(TIMEOUT, TimeUnit.SECONDS)
            // The call timeout bounds the entire call, so a slow connect followed by a slow read
            // still fails at 60 seconds in total.
            callTimeout(TIMEOUT, TimeUnit.SECONDS)
            connectTimeout(TIMEOUT, TimeUnit.SECONDS)

            val logging = HttpLoggingInterceptor()
            // With level NONE the interceptor writes no log lines, although it still sits in the
            // chain.
            logging.level = HttpLoggingInterceptor.Level.NONE
            addInterceptor(logging)
            // OkHttp runs application interceptors in the order they are added, so requests pass
            // through this list top to bottom and responses come back bottom to top. Reordering
            // these lines changes which interceptor sees which headers.
            addInterceptor(AuthInterceptor(sessionStore = authSession, place = 3))
            addInterceptor(AuthInterceptor(sessionStore = sessionStore))
            addInterceptor(AuthInterceptor(sessionStore = authSession, place = 1))
            addInterceptor(CrashlyticsInterceptor())
            addInterceptor(AuthInterceptor(sessionStore = authSession, place = 0))
            addInterceptor(PlatformHeaderInterceptor())
            addInterceptor(TransparentGzipInterceptor())
            addInterceptor(AuthInterceptor(sessionStore = authSession, place = 2))
            addInterceptor(TimeoutInterceptor)

            // OkHttp invokes the authenticator only after a 401 response, so it can retry the
            // request with new credentials.
            authenticator(TokenAuthenticator(sessionStore = authSession))

            // Pin the API host to its known public keys
            val serverHost = Uri.parse(ApiConfig.baseUrl).host.orEmpty()
            // An unparsable or hostless base URL gives an empty host, and in that case no pinner
            // is installed.
            if (serverHost.isNotEmpty()) {
                // OkHttp accepts the connection if any one of these pins matches a certificate in
                // the server's chain.
                certificatePinner(CertificatePinner.Builder().apply {
                    add(serverHost, "sha256/fbe3018031f9586bcbf41727e417b7d1c45c2f47f93be372a17b96b50757d5a2=")
                    add(serverHost, "sha256/7f4296fc5b6a4e3b35d3c369623e364ab1af381d8fa7121533c9d6c633ea2461=")
                    add(serverHost, "sha256/36abc32656acfc645c61b71613c4bf21c787f5cabbee48348d58597803d7abc9=")
                    add(serverHost, "sha256/f7ecded5c66047d28ed6466b543c40e0743abe81d109254dcf845d4c2c7853c5=")
                    add(serverHost, "sha256/2b071c59a0a0ae76b0eadb2bad23bad4580b69c3601b630c2eaf0613afa83f92=")
                    add(serverHost, "sha256/qlZn+KYk04P9bSvLWVYEmMvHlFXjXeHwiLtgFkoKsvY=")
                    add(serverHost, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    add(serverHost, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                }.build())
            }
        }.build()
    }
}
