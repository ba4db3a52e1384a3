package interceptor

import app.auth.AuthSession
import com.google.gson.Gson
import com.landarix.nagapay.data.entity.NetworkResponse
import com.landarix.nagapay.presentation.entity.AuthInfo
import java.util.Collections
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import app.security.SecureSessionStore
import wk.c_2
import yi.p_2
import yi.t_2

/**
 * One interceptor for several jobs, chosen by [type]:
 * 0 reports 403 responses, 1 reports responses with error code "2915",
 * 2 adds the Authorization and xsrf headers, 3 stores the tokens a response carries,
 * any other value adds the device-uuid header.
 */
class AuthInterceptor : Interceptor {

    /**
     * Selects the branch in intercept. The SecureSessionStore constructor fixes it at 4, which
     * falls to the device-uuid branch.
     */
    val type: Int

    /**
     * Types 0 to 3 cast this to AuthSession and every other type casts it to SecureSessionStore,
     * so pairing a store with the wrong type fails with ClassCastException on the first request.
     */
    val manager: Any

    constructor(preferenceManager: SecureSessionStore) {
        type = 4
        manager = preferenceManager
    }

    constructor(tokenManager: AuthSession, type: Int) {
        this.type = type
        manager = tokenManager
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        when (type) {
            0 -> {
                val response = chain.proceed(chain.request())
                // The response is returned unchanged either way; a 403 only triggers the callback.
                if (response.k == 403) {
                    (manager as AuthSession).onAccessForbidden()
                }
                return response
            }
            1 -> {
                val response = chain.proceed(chain.request())
                if (response.e()) {
                    // peekBody copies the body without consuming it, so the caller can still read
                    // the response afterwards.
                    val body = response.peekBody(Long.MAX_VALUE)
                    val info = Gson().fromJson(body.f(), NetworkResponse::class.java).info
                    if (info != null) {
                        val errorCode = info.errorCode
                        // Only the exact string "2915" in info.errorCode triggers the callback.
                        if (errorCode != null && errorCode == "2915") {
                            (manager as AuthSession).onErrorCodeReceived()
                        }
                    }
                }
                return response
            }
            2 -> {
                var request = chain.request()
                val declaredMethod = request.c(c_2::class.java)?.a
                // Requests without a method tag, and methods marked NoAuth, pass through without
                // either header.
                if (declaredMethod != null && !declaredMethod.isAnnotationPresent(NoAuth::class.java)) {
                    LinkedHashMap<Class<*>, Any>()
                    val url = request.b
                    val method = request.c
                    val body = request.e
                    val tags: MutableMap<Class<*>, Any> =
                        if (request.f.isEmpty()) LinkedHashMap() else request.f.toMutableMap()
                    val headersBuilder = request.d.f()
                    // Both values are read on every request, so a token saved by a type-3
                    // interceptor applies to the next call.
                    val authorization = (manager as AuthSession).getAuthorizationHeader()
                    p_2.h.a("Authorization")
                    p_2.h.b(authorization, "Authorization")
                    headersBuilder.f("Authorization")
                    headersBuilder.c("Authorization", authorization)
                    val xsrf = (manager as AuthSession).getXsrfToken()
                    p_2.h.a("xsrf")
                    p_2.h.b(xsrf, "xsrf")
                    headersBuilder.f("xsrf")
                    headersBuilder.c("xsrf", xsrf)
                    if (url == null) {
                        throw IllegalStateException("url == null".toString())
                    }
                    val headers = headersBuilder.d()
                    // The tags are copied before wrapping, so the rebuilt request holds a
                    // read-only snapshot in insertion order.
                    val immutableTags: Map<Class<*>, Any> =
                        if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
                    request = t_2(url, method, headers, body, immutableTags)
                }
                return chain.proceed(request)
            }
            3 -> {
                val response = chain.proceed(chain.request())
                if (response.e()) {
                    val body = response.peekBody(Long.MAX_VALUE)
                    val networkResponse = Gson().fromJson(body.f(), NetworkResponse::class.java)
                    val tokenInfo = networkResponse.info
                    // Token, xsrf and refresh token are each saved on their own; a null field
                    // leaves the stored value as it was.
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
                val declaredMethod = request.c(c_2::class.java)?.a
                if (declaredMethod != null && declaredMethod.isAnnotationPresent(DeviceUuidRequired::class.java)) {
                    // The uuid is generated once and stored, so later requests send the same
                    // value.
                    if ((manager as SecureSessionStore).getDeviceUuid().isEmpty()) {
                        (manager as SecureSessionStore).setDeviceUuid(UUID.randomUUID().toString())
                    }
                    LinkedHashMap<Class<*>, Any>()
                    val url = request.b
                    val method = request.c
                    val body = request.e
                    val tags: MutableMap<Class<*>, Any> =
                        if (request.f.isEmpty()) LinkedHashMap() else request.f.toMutableMap()
                    val headersBuilder = request.d.f()
                    // Read back after storing, so the first request already carries the generated
                    // uuid.
                    val deviceUuid = (manager as SecureSessionStore).getDeviceUuid()
                    p_2.h.a("device-uuid")
                    p_2.h.b(deviceUuid, "device-uuid")
                    headersBuilder.f("device-uuid")
                    headersBuilder.c("device-uuid", deviceUuid)
                    if (url == null) {
                        throw IllegalStateException("url == null".toString())
                    }
                    val headers = headersBuilder.d()
                    val immutableTags: Map<Class<*>, Any> =
                        if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
                    request = t_2(url, method, headers, body, immutableTags)
                }
                return chain.proceed(request)
            }
        }
    }
}
