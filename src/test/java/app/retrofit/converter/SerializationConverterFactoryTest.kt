/*
 * Wraps kotlinx Json in the converter factory and checks both directions for a String: the request
 * body it writes and the response body it reads.
 */
package app.retrofit.converter

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit

class SerializationConverterFactoryTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun convertsBodiesBothWays() {
        val type = "application/json".toMediaType()
        val factory = SerializationConverterFactory(type, SerializationConverter(Json))
        // Retrofit.Builder refuses to build without a base URL; no request is made.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

        // The factory returns a converter with wildcard types, hence the unchecked cast.
        val toBody = factory.requestBodyConverter(String::class.java, arrayOf(), arrayOf(), retrofit) as Converter<String, RequestBody>
        val body = toBody.convert("hi")!!
        // The value is written as a JSON string literal, and the body's content type adds
        // charset=utf-8 to the given type.
        assertEquals("\"hi\"" to "application/json; charset=utf-8", Buffer().also { body.writeTo(it) }.readUtf8() to body.contentType().toString())
        assertEquals("hi", factory.responseBodyConverter(String::class.java, arrayOf(), retrofit)!!.convert("\"hi\"".toResponseBody(type)))
    }
}
