/*
 * Gives collection serializers one decode loop: subclasses supply a mutable builder and hooks to
 * create, size, fill and convert it, and decodeCollection drives them. Decoding may start from an
 * existing collection, whose elements stay in place and new ones follow them.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    override fun deserialize(decoder: Decoder): Collection {
        return decodeCollection(decoder, null)
    }

    fun decodeCollection(
        decoder: Decoder,
        collection: Collection?
    ): Collection {
        val builder = collection?.let { toBuilder(it) } ?: makeBuilder()
        // New elements are offset by the existing count: merging into a 3-element collection,
        // decoded index 0 goes to builder index 3.
        val startIndex = builderSize(builder)
        val structure = decoder.beginStructure(descriptor)

        // In the sequential path the size is read first and all elements come in one readElements
        // call. The other path reads element by element until the decoder signals the end.
        if (structure.decodeSequentially()) {
            val size = structure.decodeCollectionSize(descriptor)
            setBuilderSize(builder, size)
            readElements(structure, builder, startIndex, size)
        } else {
            while (true) {
                val index = structure.decodeElementIndex(descriptor)
                // -1 marks the end of the structure
                if (index == -1) break
                readElement(structure, startIndex + index, builder, true)
            }
        }

        // The structure is closed only after the last element is read, and only then is the
        // builder turned into the result.
        structure.endStructure(descriptor)
        return toCollection(builder)
    }

    abstract fun makeBuilder(): Builder
    abstract fun builderSize(builder: Builder): Int
    abstract fun setBuilderSize(builder: Builder, size: Int)
    abstract fun readElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    )
    abstract fun collectionIterator(collection: Collection): Iterator<Element>
    abstract fun collectionSize(collection: Collection): Int
    abstract fun toBuilder(collection: Collection): Builder
    abstract fun toCollection(builder: Builder): Collection
}
