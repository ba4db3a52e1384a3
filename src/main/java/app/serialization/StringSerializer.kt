package app.serialization

import app.serial.PrimitiveKind
import app.serial.SerialDescriptor
import app.serial.core.KSerializer
import app.serial.encoding.Decoder
import app.serial.encoding.Encoder

object StringSerializer : KSerializer<String> {
    /**
     * Primitive descriptor named kotlin.String.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.String", PrimitiveKind.OptionalKind)

    /**
     * Values pass through the encoder's and decoder's string primitives unchanged.
     */
    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
