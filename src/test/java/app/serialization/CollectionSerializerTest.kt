/*
 * Defines a list serializer by filling in the builder hooks of CollectionSerializer with an
 * ArrayList, then checks JSON decoding through it and the names a LinkedHashMap descriptor
 * reports.
 */
package app.serialization

import app.serial.GeneratedSerialDescriptor
import app.serial.PrimitiveKind
import app.serial.SerialDescriptorBuilder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionSerializerTest {
    /**
     * The builder is ArrayList<String> and the result is List<String>; toCollection hands the
     * builder back, so decoding needs no final copy.
     */
    private object StringList : CollectionSerializer<String, List<String>, ArrayList<String>>() {
        override val descriptor = ListSerializer(StringSerializer).descriptor
        override fun serialize(encoder: Encoder, value: List<String>) = ListSerializer(StringSerializer).serialize(encoder, value)
        override fun makeBuilder() = ArrayList<String>()
        override fun builderSize(builder: ArrayList<String>) = builder.size
        /**
         * Only reserves capacity; the list's size still grows through add in readElement.
         */
        override fun setBuilderSize(builder: ArrayList<String>, size: Int) = builder.ensureCapacity(size)
        override fun readElements(decoder: CompositeDecoder, builder: ArrayList<String>, startIndex: Int, size: Int) =
            repeat(size) { readElement(decoder, startIndex + it, builder, false) }
        override fun readElement(decoder: CompositeDecoder, index: Int, builder: ArrayList<String>, checkIndex: Boolean) {
            // Each element is decoded with StringSerializer at its index against the list
            // descriptor and appended, so elements land in call order.
            builder.add(decoder.decodeSerializableElement(descriptor, index, StringSerializer))
        }
        override fun collectionIterator(collection: List<String>) = collection.iterator()
        override fun collectionSize(collection: List<String>) = collection.size
        /**
         * Copies the collection, so filling the builder leaves the input list untouched.
         */
        override fun toBuilder(collection: List<String>) = ArrayList(collection)
        override fun toCollection(builder: ArrayList<String>) = builder
    }

    @Test
    fun decodesAListOfStrings() {
        assertEquals(listOf("a", "b"), Json.decodeFromString(StringList, """["a","b"]"""))
        // StringSerializer writes a String as a quoted JSON string.
        assertEquals("\"a\"", Json.encodeToString(StringSerializer, "a"))
    }

    @Test
    fun describesALinkedHashMap() {
        val string = GeneratedSerialDescriptor("String", PrimitiveKind.Default, 0, emptyList(), SerialDescriptorBuilder("String"))
        val map = LinkedHashMapSerialDescriptor(string, string)
        // Element names are the indices as text, so element 1 is named "1"; the serial name is the
        // Kotlin LinkedHashMap name.
        assertEquals(listOf("kotlin.collections.LinkedHashMap", "1", "String"), listOf(map.serialName, map.getElementName(1), map.getElementDescriptor(1).serialName))
    }
}
