package http.cache

import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.StatusLine

class CacheStrategy constructor(val request: Request?, val cacheResponse: Response?) {


	companion object {
		/**
		 * Returns true if `response` can be stored to later serve another request.
		 */
		fun isCacheable(response: Response, request: Request): Boolean {
			// Only the response codes listed here may be cached; all others always go to the network.
			when (response.code) {
				// These codes are cacheable by default.
				HTTP_OK, HTTP_NOT_AUTHORITATIVE, HTTP_NO_CONTENT, HTTP_MULT_CHOICE, HTTP_MOVED_PERM, HTTP_NOT_FOUND, HTTP_BAD_METHOD, HTTP_GONE, HTTP_REQ_TOO_LONG, HTTP_NOT_IMPLEMENTED, StatusLine.HTTP_PERM_REDIRECT -> {
					// These codes can be cached unless headers forbid it.
				}
				// Temporary redirects are cached only with an explicit Expires, max-age, public or
				// private directive.
				HTTP_MOVED_TEMP, StatusLine.HTTP_TEMP_REDIRECT -> {
					// These codes can only be cached with the right response headers.
					// s-maxage is not checked.
					if (response.header("Expires") != null
						|| response.cacheControl.maxAgeSeconds != -1
						|| response.cacheControl.isPublic
						|| response.cacheControl.isPrivate) {
						// The headers permit caching.
					} else {
						return false
					}
				}
				else -> return false
			}

			// no-store on either the request or the response prevents caching.
			return !response.cacheControl.noStore && !request.cacheControl.noStore
		}
	}

}
