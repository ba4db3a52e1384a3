/*
 * Freezes the element lists gathered by a SerialDescriptorBuilder into arrays, so element names,
 * descriptors and annotations are read by index and names map back to indices. elementsCount is
 * passed in separately and is not checked against the length of the builder's lists. Equality
 * compares the name, the type parameters, the count and each element's serial name and kind. The
 * hash uses only the name and the type parameters.
 */
package app.serial

import app.serialization.CachedNames
import app.serialization.toDescriptorArray

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, CachedNames {

    private val annotations = builder.annotations
    private val elementNameSet = builder.elementNames.toSet()

    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors = toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()

    init {
        // The optionality flags are converted but not kept
        builder.elementOptionality.toBooleanArray()
    }

    /**
     * If names repeat, the last index wins; addElement in the builder rejects repeated names.
     */
    private val indexByName = elementNames.withIndex().associate { it.value to it.index }

    private val typeParameterDescriptors = toDescriptorArray(typeParameters)

    // -3 marks a name that has no element
    override fun getElementIndex(name: String): Int = indexByName[name] ?: -3

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun cachedSerialNames(): Set<String> = elementNameSet

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    private val hashCodeLazy: Int by lazy {
        // Equal descriptors share a name and type parameters, so they hash alike even though
        // element details are left out. The value is computed on first use.
        31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode()
    }

    override fun hashCode(): Int = hashCodeLazy

    override fun toString(): String {
        // A descriptor named P with elements x and y, described as A and B, prints as "P(x: A, y:
        // B)"; with no elements it prints "P()".
        return (0..elementsCount - 1).joinToString(prefix = "$serialName(", postfix = ")") { i ->
            "${getElementName(i)}: ${getElementDescriptor(i).serialName}"
        }
    }
}
