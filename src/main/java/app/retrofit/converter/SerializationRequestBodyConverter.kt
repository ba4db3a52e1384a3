/*
 * Retrofit response converter that decodes a ResponseBody into T by passing it to
 * SerializationConverter.decode, together with the deserialization strategy the factory resolved.
 */
package app.retrofit.converter

import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

class SerializationRequestBodyConverter<T>(private val kSerializer: DeserializationStrategy<T>,
                                           private val serializer: SerializationConverter) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        return serializer.decode(kSerializer, value)
    }

}
