package app.retrofit.converter

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Turns values into request bodies and response bodies into values with one string format,
 * e.g. Json.
 */
class SerializationConverter(val format: StringFormat) {
    fun <T> encode(contentType: MediaType, strategy: SerializationStrategy<T>, value: T): RequestBody =
        format.encodeToString(strategy, value).toRequestBody(contentType)

    fun <T> decode(strategy: DeserializationStrategy<T>, body: ResponseBody): T =
        format.decodeFromString(strategy, body.string())
}
