package app.di2

import app.auth.AuthSession
import app.auth.getXsrfToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import naga.api.Resource
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

/**
 * Answers a 401 response: refreshes the session with the stored refresh token and sends the
 * request once more with the new Authorization and xsrf headers (the token-saving interceptor
 * stores what the refresh call returns). Gives up, so the 401 reaches the caller, when the request
 * was already retried, when the 401 came from the refresh call itself, or when the refresh fails.
 */
class TokenAuthenticator(private val sessionStore: AuthSession) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val method = response.request.tag(Invocation::class.java)?.method()
        if (method == null || method.name == REFRESH_METHOD) return null

        val result = Ref.ObjectRef<Resource<Unit>>()
        runBlocking { fetchSessionToken(result, sessionStore) }
        if (result.element !is Resource.Success) return null

        return response.request.newBuilder()
            .header("Authorization", sessionStore.authorizationHeader)
            .header("xsrf", sessionStore.getXsrfToken())
            .build()
    }

    private companion object {
        /** The ApiService call that refreshes the session. */
        const val REFRESH_METHOD = "refreshSession"
    }
}
