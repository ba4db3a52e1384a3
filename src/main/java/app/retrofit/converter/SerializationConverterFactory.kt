/*
 * Retrofit converter factory that looks up a kotlinx.serialization serializer for each request or
 * response type in the format's serializers module. It wraps that serializer in the matching
 * converter, and every converter shares one content type and one SerializationConverter.
 */
package app.retrofit.converter

import kotlinx.serialization.serializer
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class SerializationConverterFactory(
        private val contentType: MediaType,
        private val json: SerializationConverter
) : Converter.Factory() {

    override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // serializer(type) throws for a type with no serializer instead of returning null, so
        // Retrofit cannot pass that type on to a later factory.
        val serializer = json.format.serializersModule.serializer(type)
        return ContentTypedRequestBodyConverter(contentType, serializer, json)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val serializer = json.format.serializersModule.serializer(type)
        return SerializationRequestBodyConverter(serializer, json)
    }

}
