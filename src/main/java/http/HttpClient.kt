package http

import okhttp3.Call

/**
 * Something that executes HTTP calls. A [Provider] chooses the client that runs a given call.
 */
interface HttpClient {

    fun interface Provider {
        fun provide(call: Call): HttpClient
    }
}
