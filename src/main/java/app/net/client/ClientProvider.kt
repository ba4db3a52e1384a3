package app.net.client

import http.HttpClient
import okhttp3.Call

/**
 * Provides the same HttpClient for every call
 */
class ClientProvider(
    private val client: HttpClient
) : HttpClient.Provider {
    /**
     * The call is ignored, so every request uses this one client and its configuration.
     */
    override fun provide(call: Call): HttpClient = client
}
