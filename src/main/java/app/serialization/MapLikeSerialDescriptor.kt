/*
 * Describes a map as a structure of two elements, key then value. Each element's name is its
 * decimal index, and names are turned back into indices by parsing them.
 */
package app.serialization

import app.serial.SerialDescriptor
import app.serial.SerialKind
import app.serial.StructureKind

/**
 * Descriptor of a map: element 0 is the key and element 1 the value, named by their index.
 */
internal abstract class MapLikeSerialDescriptor(
    override val serialName: String,
    private val keyDescriptor: SerialDescriptor,
    private val valueDescriptor: SerialDescriptor
) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.MapKind
    override val elementsCount: Int get() = 2

    override fun getElementName(index: Int): String = index.toString()

    /**
     * "1" gives 1 and "7" gives 7 without a range check; a name that is not a number throws.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    /**
     * The descriptor is chosen by parity, so index 3 gives the value descriptor.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        if (index % 2 == 0) keyDescriptor else valueDescriptor
}
