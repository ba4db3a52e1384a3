/*
 * Base for decoders that read values by tag, with subclasses turning a tag into a primitive
 * through the parse hooks. Top-level decodeX calls take the latest tag off a stack, while element
 * calls get the tag for a descriptor index straight from JsonTreeDecoder. Every instance must
 * therefore also be a JsonTreeDecoder, or those casts fail.
 */
package app.serialization

import app.serial.SerialDescriptor
import app.serial.core.DeserializationStrategy
import app.serial.encoding.CompositeDecoder
import app.serial.encoding.Decoder
import app.serial.json.JsonTreeDecoder
import app.serial.json.indexOfJsonName
import app.serial.polymorphic.decodePolymorphicValue

internal abstract class TaggedDecoder<Tag> : Decoder, CompositeDecoder {
    /**
     * Set by every popTag. decodeSerializableElement reads it to see whether the nested decode
     * consumed the tag it pushed, then clears it.
     */
    var tagPopped = false
    /**
     * Tags leave last-in-first-out, and popping an empty stack throws.
     */
    protected val tagStack = ArrayList<Tag>()

    /**
     * The collection size is not known in advance, so -1 is returned.
     */
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1

    protected fun popTag(): Tag {
        val result = tagStack.removeAt(tagStack.lastIndex)
        tagPopped = true
        return result
    }

    /**
     * Returning false tells callers not to read all elements in one sequential pass.
     */
    override fun decodeSequentially(): Boolean = false

    final override fun decodeInt(): Int = parseInt(popTag())
    final override fun decodeLong(): Long = parseLong(popTag())
    final override fun decodeBoolean(): Boolean = parseBoolean(popTag())
    final override fun decodeShort(): Short = parseShort(popTag())
    final override fun decodeDouble(): Double = parseDouble(popTag())
    final override fun decodeByte(): Byte = parseByte(popTag())
    final override fun decodeFloat(): Float = parseFloat(popTag())
    final override fun decodeChar(): Char = parseChar(popTag())
    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        // Enums need a String tag. The primitive's text content is matched to an enum element
        // index by its JSON name.
        val tag = popTag() as String
        val decoder = this as JsonTreeDecoder
        return indexOfJsonName(enumDescriptor, decoder.json, decoder.getPrimitiveValue(tag).content)
    }
    final override fun decodeString(): String = parseString(popTag())

    protected abstract fun parseInt(tag: Tag): Int
    protected abstract fun parseLong(tag: Tag): Long
    protected abstract fun parseBoolean(tag: Tag): Boolean
    protected abstract fun parseShort(tag: Tag): Short
    protected abstract fun parseDouble(tag: Tag): Double
    protected abstract fun parseByte(tag: Tag): Byte
    protected abstract fun parseFloat(tag: Tag): Float
    protected abstract fun parseChar(tag: Tag): Char
    protected abstract fun parseString(tag: Tag): String
    /**
     * Element reads bypass the stack: the tag is computed from descriptor and index and parsed at
     * once, leaving tagPopped untouched.
     */
    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = parseInt((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = parseLong((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = parseBoolean((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = parseShort((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = parseDouble((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = parseByte((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = parseFloat((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = parseChar((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = parseString((this as JsonTreeDecoder).decodeTag(descriptor,index) as Tag)
    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        val tag = (this as JsonTreeDecoder).decodeTag(descriptor, index)
        // The tag is pushed so that a primitive read started inside the nested decode can pop it.
        tagStack.add(tag as Tag)
        val result = (this as JsonTreeDecoder).decodePolymorphicValue(deserializer)
        // If the nested decode popped nothing, the tag is removed here to keep the stack balanced.
        // The flag is then reset for the next element.
        if (!tagPopped) popTag()
        tagPopped = false
        return result
    }
}
