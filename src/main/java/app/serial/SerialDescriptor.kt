package app.serial

/**
 * Describes a serializable type: its name, kind and elements.
 */
interface SerialDescriptor {

    /**
     * The name of the serial descriptor.
     */
    val serialName: String

    /**
     * SerialKind of this descriptor.
     */
    val kind: SerialKind

    /**
     * The number of elements in the serialized object.
     * The indices for elements range from `0` to `elementsCount - 1`.
     */
    val elementsCount: Int

    /**
     * Whether the descriptor describes a nullable type.
     */
    val isNullable: Boolean get() = false

    /**
     * Returns the name of the element on the specified [index].
     */
    fun getElementName(index: Int): String

    /**
     * Returns the index of the element such that `getElementName(index) == name`.
     */
    fun getElementIndex(name: String): Int

    /**
     * Whether the descriptor describes an inline type.
     */
    val isInline: Boolean get() = false

    /**
     * Returns the annotations associated with the element at the given [index].
     */
    fun getElementAnnotations(index: Int): List<Annotation>

    /**
     * Returns the [SerialDescriptor] of the child element at the given [index].
     */
    fun getElementDescriptor(index: Int): SerialDescriptor
}
