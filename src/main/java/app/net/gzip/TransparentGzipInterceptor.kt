/*
 * Adds "Accept-Encoding: br,gzip" to requests that lack that header, then swaps a brotli or gzip
 * response body for a decoding stream so callers read plain bytes. When the caller has set
 * Accept-Encoding itself, the request and the response pass through unchanged, and the caller
 * decodes the body.
 */
package app.net.gzip

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.promisesBody
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream
import java.io.IOException

/**
 * Asks for brotli or gzip compressed responses when the caller did not set Accept-Encoding,
 * and decompresses the response body transparently.
 */
class TransparentGzipInterceptor : Interceptor {
    companion object {
        @JvmField
        val instance = TransparentGzipInterceptor()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (chain.request().header("Accept-Encoding") != null) {
            return chain.proceed(chain.request())
        }
        val request = chain.request().newBuilder()
            .header("Accept-Encoding", "br,gzip")
            .build()
        val response = chain.proceed(request)
        // Responses that carry no body, such as HEAD replies or 204 and 304 statuses, are returned
        // as they are because there is nothing to decode.
        if (!response.promisesBody()) {
            return response
        }
        val body = response.body ?: return response
        val contentEncoding = response.header("Content-Encoding")
        if (contentEncoding?.equals("br", true) == true) {
            // Both headers describe the compressed bytes, so they are removed, and the new body
            // reports length -1 because the decoded size is unknown until it is read.
            return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(
                    BrotliInputStream(body.source().inputStream()).source().buffer()
                        .asResponseBody(body.contentType(), -1L)
                )
                .build()
        }
        if (contentEncoding?.equals("gzip", true) == true) {
            return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(
                    GzipSource(body.source()).buffer()
                        .asResponseBody(body.contentType(), -1L)
                )
                .build()
        }
        // Any other Content-Encoding value, or none at all, is returned without decoding.
        return response
    }
}
