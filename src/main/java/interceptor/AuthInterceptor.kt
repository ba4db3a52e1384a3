/*
 * Adds session headers to outgoing calls and reacts to what responses say about the session; each
 * instance does the single job its [type] selects. Which calls carry the session is decided in one
 * place, carriesSession, from Retrofit's Invocation tag, and both the 403 check and the header
 * step use it. Types 0, 1 and 3 pass the request through untouched and only inspect the response.
 * Type 2 and the default branch change request headers before proceeding.
 */
package interceptor

import app.auth.AuthSession
import com.google.gson.Gson
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.presentation.entity.AuthInfo
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.security.SecureSessionStore
import retrofit2.Invocation
import app.security.getDeviceUuid
import app.security.setDeviceUuid
import app.auth.getAuthorizationHeader
import app.auth.getXsrfToken
import app.auth.saveXsrfToken
import app.auth.saveToken
import app.auth.saveRefreshToken
import app.auth.saveAuthInfo
import app.auth.onAccessForbidden
import app.auth.onErrorCodeReceived

/**
 * One interceptor for several jobs, chosen by [type]:
 * 0 reports 403 responses to calls that carry the session, 1 reports responses with error code "2915",
 * 2 adds the Authorization and xsrf headers, 3 stores the tokens a response carries,
 * any other value adds the device-uuid header.
 */
class AuthInterceptor : Interceptor {

    /**
     * Fixed at construction. Values 0 to 3 pick their branch in intercept, and any other value
     * falls to the device-uuid branch.
     */
    val type: Int

    /**
     * Holds an AuthSession for types 0 to 3 and a SecureSessionStore for the device-uuid branch,
     * and each branch casts it. An AuthSession paired with a place outside 0 to 3 therefore throws
     * ClassCastException once a DeviceUuidRequired call arrives.
     */
    val manager: Any

    /**
     * Always gives the device-uuid job, since 4 matches no numbered branch.
     */
    constructor(sessionStore: SecureSessionStore) {
        type = 4
        manager = sessionStore
    }

    constructor(sessionStore: AuthSession, place: Int) {
        this.type = place
        manager = sessionStore
    }

    /** A call carries the session unless it has no method tag or its method is marked NoAuth. */
    private fun Request.carriesSession(): Boolean {
        // Retrofit tags each request it builds with an Invocation. Requests built elsewhere have
        // no tag and so count as not carrying the session.
        val declaredMethod = tag(Invocation::class.java)?.method()
        return declaredMethod != null && !declaredMethod.isAnnotationPresent(NoAuth::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        when (type) {
            0 -> {
                val response = chain.proceed(chain.request())
                // The response is returned unchanged either way; a 403 only triggers the callback,
                // and only for a call that carries the session (type 2's rule): the login's own 403
                // asks for reCAPTCHA and ends no session.
                if (response.code == 403 && chain.request().carriesSession()) {
                    (manager as AuthSession).onAccessForbidden()
                }
                return response
            }
            1 -> {
                val response = chain.proceed(chain.request())
                if (response.isSuccessful) {
                    // peekBody copies the whole body into memory without consuming it, so the
                    // caller can still read the original body.
                    val body = response.peekBody(Long.MAX_VALUE)
                    // Gson returns null for an empty body, which skips the check. A body that is
                    // not JSON makes fromJson throw, and that exception leaves intercept.
                    val info = Gson().fromJson(body.string(), NetworkResponse::class.java)?.info
                    if (info != null) {
                        val errorCode = info.errorCode
                        // Only that exact string fires the callback; a missing code or any other
                        // value passes silently.
                        if (errorCode != null && errorCode == "2915") {
                            (manager as AuthSession).onErrorCodeReceived()
                        }
                    }
                }
                return response
            }
            2 -> {
                var request = chain.request()
                // Calls without the session go out with their headers as sent.
                if (request.carriesSession()) {
                    LinkedHashMap<Class<*>, Any>()
                    val url = request.url
                    val method = request.method
                    val body = request.body
                    val headersBuilder = request.headers.newBuilder()
                    val authorization = (manager as AuthSession).getAuthorizationHeader()
                    // Removing before adding leaves exactly one Authorization header and replaces
                    // any value the caller set; xsrf follows the same pattern below.
                    headersBuilder.removeAll("Authorization")
                    headersBuilder.add("Authorization", authorization)
                    val xsrf = (manager as AuthSession).getXsrfToken()
                    headersBuilder.removeAll("xsrf")
                    headersBuilder.add("xsrf", xsrf)
                    if (url == null) {
                        throw IllegalStateException("url == null".toString())
                    }
                    val headers = headersBuilder.build()
                    // Only the headers change; url, method and body carry over as they were.
                    request = request.newBuilder().url(url).method(method, body).headers(headers).build()
                }
                return chain.proceed(request)
            }
            3 -> {
                val response = chain.proceed(chain.request())
                if (response.isSuccessful) {
                    val body = response.peekBody(Long.MAX_VALUE)
                    // An empty body parses to null, and the response returns with nothing stored.
                    val networkResponse = Gson().fromJson(body.string(), NetworkResponse::class.java) ?: return response
                    val tokenInfo = networkResponse.info
                    if (tokenInfo != null) {
                        val token = tokenInfo.token
                        if (token != null) {
                            (manager as AuthSession).saveToken(token)
                        }
                    }
                    val xsrfInfo = networkResponse.info
                    if (xsrfInfo != null) {
                        val xsrf = xsrfInfo.xsrf
                        if (xsrf != null) {
                            (manager as AuthSession).saveXsrfToken(xsrf)
                        }
                    }
                    val refreshInfo = networkResponse.info
                    if (refreshInfo != null) {
                        val refreshToken = refreshInfo.refreshToken
                        // AuthInfo is saved only when a refresh token is present, and a missing
                        // token or expiration is stored as an empty string. For example, a body
                        // with token and xsrf but no refreshToken updates those two values and
                        // leaves the saved AuthInfo alone.
                        if (refreshToken != null) {
                            (manager as AuthSession).saveRefreshToken(refreshToken)
                            (manager as AuthSession).saveAuthInfo(
                                AuthInfo(
                                    refreshInfo.token ?: "",
                                    refreshToken,
                                    refreshInfo.tokenExpiration ?: ""
                                )
                            )
                        }
                    }
                }
                return response
            }
            else -> {
                var request = chain.request()
                val declaredMethod = request.tag(Invocation::class.java)?.method()
                if (declaredMethod != null && declaredMethod.isAnnotationPresent(DeviceUuidRequired::class.java)) {
                    // The UUID is created on the first annotated call and stored, so later calls
                    // reuse it. The header takes the value read back from the store below.
                    if ((manager as SecureSessionStore).getDeviceUuid().isEmpty()) {
                        (manager as SecureSessionStore).setDeviceUuid(UUID.randomUUID().toString())
                    }
                    LinkedHashMap<Class<*>, Any>()
                    val url = request.url
                    val method = request.method
                    val body = request.body
                    val headersBuilder = request.headers.newBuilder()
                    val deviceUuid = (manager as SecureSessionStore).getDeviceUuid()
                    headersBuilder.removeAll("device-uuid")
                    headersBuilder.add("device-uuid", deviceUuid)
                    if (url == null) {
                        throw IllegalStateException("url == null".toString())
                    }
                    val headers = headersBuilder.build()
                    request = request.newBuilder().url(url).method(method, body).headers(headers).build()
                }
                // Calls without the annotation go on unchanged.
                return chain.proceed(request)
            }
        }
    }
}
