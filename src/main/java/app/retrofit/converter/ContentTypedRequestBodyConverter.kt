/*
 * Retrofit request converter that turns a value into a RequestBody by passing it to the shared
 * SerializationConverter, together with its serialization strategy and fixed content type.
 */
package app.retrofit.converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class ContentTypedRequestBodyConverter<T>(private val contentType: MediaType,
                                          private val strategy: SerializationStrategy<T>,
                                          private val serializer: SerializationConverter) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.encode(contentType, strategy, value)
    }

}
