/*
 * After each successful response, records the request line and the response body as Crashlytics
 * custom keys, so a later crash report shows the last exchange. Any top-level "info" field is
 * removed from the body first. The body is spread over keys last_request01 to last_request20,
 * which are blanked beforehand so that chunks from a longer earlier body do not linger.
 */
package interceptor

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.extensions.logDebugMessage
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class CrashlyticsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val response = chain.proceed(chain.request())

        if (response.isSuccessful) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("last_request", chain.request().toString())

            val rawJson = response.peekBody(Long.MAX_VALUE).string()
            var s = rawJson

            // Clear the body keys left from the previous request.
            FirebaseCrashlytics.getInstance()
                .setCustomKeys(CustomKeysAndValues.Builder().build())
            for (i in 1..20) {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("last_request" + String.format("%02d", i), "")
            }

            try {
                val json = JSONObject(rawJson)
                if (json.has("info")) {
                    json.remove("info")
                }
                s = json.toString()
            } catch (e: JSONException) {
                // On a parse failure, s keeps the raw body, "info" included.
                logDebugMessage(this, "Can not parse JSON response")
            }

            // Spread the body over up to 20 keys of 1024 characters each.
            var i = 1
            // The do-while writes key 01 even for an empty body. A 2500-character body fills 01
            // and 02 with 1024 characters each and 03 with 452, and anything past 20480 characters
            // is dropped.
            do {
                FirebaseCrashlytics.getInstance()
                    .setCustomKey(
                        "last_request" + String.format("%02d", i),
                        s.take(1024)
                    )

                i++
                s = s.drop(1024)
            } while (s.isNotEmpty() && i <= 20)
        }

        return response
    }
}
